package com.cs.master.utils;

import android.util.Log;

/**
 * The SDK's log. Errors always show; the rest only once the debug setting of sdk.properties has
 * turned project logging on.
 */
public class LogUtil {
    private static final String TAG = "CSMasterSDK";
    private static boolean proLog = false;

    public static void setProLog(boolean proLog) {
        LogUtil.proLog = proLog;
    }

    public static void i(String msg) {
        if (proLog) {
            Log.i(TAG, msg);
        }
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
