package com.cs.master.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/**
 * Reads the app's manifest meta-data.
 */
public class CSPermissionUtil {

    /**
     * The int meta-data under key, or defValue when the manifest has none.
     */
    public static int getMETADATA(Context context, String key, int defValue) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(
                    context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData == null) {
                return defValue;
            }
            return info.metaData.getInt(key, defValue);
        } catch (PackageManager.NameNotFoundException e) {
            return defValue;
        }
    }

    /**
     * How this package checks its users with the platform: 1 the old way, any other value the new
     * way, with the app id and jwt_token.
     */
    public static int getCs_outapk_type(Context context, int defValue) {
        return getMETADATA(context, "cs_outapk_type", defValue);
    }
}
