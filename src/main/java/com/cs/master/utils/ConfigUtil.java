/*
 * Reads SDK and app settings from three places: the bundled sdk.properties asset, the manifest
 * meta-data and package info through PackageManager, and one shared-preferences entry. loadConfig,
 * getReferer and getSwitchTip each open and parse sdk.properties on their own. Several getters
 * cache their first usable result in static fields, so later calls return that value without
 * looking again for as long as the class stays loaded. The fallbacks differ by method: some return
 * "-1", some null and some "".
 */
package com.cs.master.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;

import com.cs.master.entity.CSMasterSDKConfigInfo;
import com.cs.master.utils.decrypt.DecryptUtil;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class ConfigUtil {
    /**
     * Cached application label; an empty string means it has not been read yet.
     */
    private static String appName = "";
    private static String channel;
    private static String ret;
    /**
     * Cached APPGAME_APPID. The cache is used only when the value is above 1, so a stored 1, 0 or
     * the -1 default is read from the manifest again on every call.
     */
    private static int appGameId = -1;
    private static String channelId = "";
    /**
     * Three states: null means not read yet, "none" means it was read and nothing usable was
     * found, and any other value is the cached tip.
     */
    private static String switchTip = null;

    private static int versionCode;
    private static String versionName;

    /**
     * Each requested key's raw value is trimmed and passed to DecryptUtil.decrypt together with
     * the key; a key missing from the file is decrypted from "". When the asset can't be opened or
     * read, only error code 1 is set and nothing else is filled.
     */
    public static CSMasterSDKConfigInfo loadConfig(Context context, String[] keys) {
        CSMasterSDKConfigInfo sdkInfo = new CSMasterSDKConfigInfo();
        Properties pro = new Properties();
        try {
            InputStream is = context.getAssets().open("sdk.properties");
            pro.load(is);
            is.close();
        } catch (IOException e1) {
            sdkInfo.setErrorCode(1);
            return sdkInfo;
        }
        sdkInfo.setErrorCode(0);
        for (String key : keys) {
            String value = DecryptUtil.decrypt(key, pro.getProperty(key, "").trim());
            sdkInfo.put(key, value);
        }

        sdkInfo.setGameName(pro.getProperty("game", ""));

        // A missing "debug" entry defaults to "0", so debug stays off. Any other value, for
        // example "1", switches on LogUtil's global log flag. The else branch never switches that
        // flag off again, so it stays on after a later load with "0".
        String isDebug = pro.getProperty("debug", "0");
        if (!"0".equalsIgnoreCase(isDebug)) {
            LogUtil.setProLog(true);
            sdkInfo.setProDebug(true);
        } else {
            sdkInfo.setProDebug(false);
        }
        return sdkInfo;
    }

    /**
     * The result is always the text form of an int, for example "-1" when the meta-data is absent.
     */
    public static String getAppgameAppId(Context context) {
        if (appGameId > 1) {
            return String.valueOf(appGameId);
        } else {
            appGameId = CSPermissionUtil.getMETADATA(context, "APPGAME_APPID",
                    -1);
            return String.valueOf(appGameId);
        }
    }
    // 获取Manifest中的CS_SWP
    public static String getSWP(Context context) {
        // This value is not cached; the manifest is queried on every call, and -1 is used when
        // CS_SWP is absent.
        int csswp= CSPermissionUtil.getMETADATA(context, "CS_SWP",-1);
        Log.e("tag","获取Manifest中的CS_SWP=="+csswp);
        return String.valueOf(csswp);
    }

    /**
     * The secret is read from the manifest on every call and is never cached.
     */
    public static String getAppgameAppSecret(Context context) {
        ApplicationInfo info = null;
        try {
            info = context.getPackageManager().getApplicationInfo(
                    context.getPackageName(), PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {

        }
        if (info == null)
            return "-1";
        // null is returned when the manifest has no meta-data or APPGAME_SECRET is absent or not
        // stored as a string. "-1" is returned only when the application info is unavailable.
        return info.metaData == null ? null : info.metaData.getString("APPGAME_SECRET");
    }

    // 在manifest...xml中获取 cps 渠道号
    public static String getAppgameCpsId(Context context) {
        ApplicationInfo pinfo = null;
        String channelNumber = "";
        try {
            pinfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // CPS_ID is read with get(...).toString() rather than getString, so numeric meta-data
            // also works: an integer 1001 comes back as "1001". A missing value gives "", and a
            // failed lookup is logged and also gives "".
            if (pinfo.metaData == null || pinfo.metaData.get("CPS_ID") == null)
                return "";
            channelNumber = pinfo.metaData.get("CPS_ID").toString();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return channelNumber != null ? channelNumber : "";
    }

    public static String getVersionName(Context context) {
        // An empty or null versionName is not treated as cached, so the package info is fetched
        // again on the next call.
        if (!TextUtils.isEmpty(versionName)) {
            return versionName;
        }
        versionName = getPackageInfo(context).versionName;
        return versionName;
    }

    public static int getVersionCode(Context context) {
        // Only a positive versionCode counts as cached; 0 leads to another lookup.
        if (versionCode > 0) {
            return versionCode;
        }

        versionCode = getPackageInfo(context).versionCode;
        return versionCode;
    }

    /**
     * When any exception occurs, "" is returned and nothing is cached, so the next call tries the
     * lookup again.
     */
    public static String getAppName(Context context) {
        if (!TextUtils.isEmpty(appName)) {
            return appName;
        }

        PackageManager packageManager = context.getPackageManager();
        try {
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            appName = packageManager.getApplicationLabel(applicationInfo).toString();
            return appName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Returns null when the package lookup throws.
     */
    private static PackageInfo getPackageInfo(Context context) {
        PackageInfo pi = null;
        try {
            PackageManager pm = context.getPackageManager();
            pi = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_CONFIGURATIONS);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return pi;
    }

    /**
     * Same lookup pattern as the secret: "-1" when the application info can't be found, and null
     * when there is no meta-data or CHANNEL is missing or not stored as a string.
     */
    public static String getChannel(Context context) {
        ApplicationInfo info = null;
        try {
            info = context.getPackageManager().getApplicationInfo(
                    context.getPackageName(), PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {

        }
        if (info == null)
            return "-1";
        return info.metaData == null ? null : info.metaData.getString("CHANNEL");
    }

    public static String getChannelId(Context context) {
        // An empty preference value is not treated as cached, so shared preferences are read again
        // on each call until a non-empty value has been stored. The stored value must be a String
        // for the cast below.
        if (!TextUtils.isEmpty(channelId)) {
            return channelId;
        }
        channelId = (String) SharedPreferenceUtil.getPreference(context, "currentReferer", "");
        return channelId;
    }

    /**
     * Unlike loadConfig, this uses the one-argument DecryptUtil.decrypt. Both an unreadable file
     * and an empty decrypted value give null.
     */
    private static String getReferer(Context context) {
        Properties pro = new Properties();
        try {
            InputStream is = context.getAssets().open("sdk.properties");
            pro.load(is);
            is.close();
        } catch (IOException e1) {
            return null;
        }
        String value = DecryptUtil.decrypt(pro.getProperty("referer", "").trim());
        if (TextUtils.isEmpty(value))
            return null;
        return value;
    }

    /**
     * Example: when cs_swl is missing, switchTip becomes "" and then "none", and "" is returned.
     * On later calls the check below returns "" right away without opening the file again.
     */
    public static String getSwitchTip(Context context) {
        if (!TextUtils.isEmpty(switchTip) && !"none".equals(switchTip))
            return switchTip;
        if ("none".equals(switchTip))
            return "";

        Properties pro = new Properties();
        try {
            InputStream is = context.getAssets().open("sdk.properties");
            pro.load(is);
            is.close();
            switchTip = pro.getProperty("cs_swl", "");
        } catch (IOException e1) {
            Log.e("tag","找不到sdk.properties配置文件");
        }
        // A read failure leaves switchTip null and also ends up here, so a missing file is cached
        // as "none" as well.
        if (TextUtils.isEmpty(switchTip)) {
            switchTip = "none";
        }
        if ("none".equals(switchTip))
            return "";

        return switchTip;
    }
}
