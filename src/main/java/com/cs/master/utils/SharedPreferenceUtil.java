/*
 * Keeps the SDK's key/value settings in one private preferences file, and picks the typed put or
 * get from the runtime class of the value being saved or the default being read. Writes go through
 * apply, so they are queued and not awaited. A read should pass a default of the same type that
 * was stored: on Android, asking getInt for a key that holds a string throws ClassCastException.
 */
package com.cs.master.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The SDK's own preferences. A value is read back as the type of the default it is asked with.
 */
public class SharedPreferenceUtil {
    private static final String NAME = "cs_master_sdk";

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static void savePreference(Context context, String key, Object value) {
        SharedPreferences.Editor editor = preferences(context).edit();
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            // Double, Short, String, null and any other object fall through to here and are stored
            // as text, so saving 2.5d and later reading with a Double default gives back the
            // string "2.5".
            editor.putString(key, value == null ? null : value.toString());
        }
        editor.apply();
    }

    public static Object getPreference(Context context, String key, Object defValue) {
        SharedPreferences sp = preferences(context);
        if (defValue instanceof Integer) {
            return sp.getInt(key, (Integer) defValue);
        } else if (defValue instanceof Long) {
            return sp.getLong(key, (Long) defValue);
        } else if (defValue instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defValue);
        } else if (defValue instanceof Float) {
            return sp.getFloat(key, (Float) defValue);
        }
        // A null default reaches this line too, so a missing key then reads back as null.
        return sp.getString(key, defValue == null ? null : defValue.toString());
    }
}
