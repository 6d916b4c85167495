/*
 * Holds what was read from sdk.properties: an error code, the requested keys with their values, a
 * game name and a debug flag. CSMasterBaseSDK reads platform_url from the map and sends the game
 * name with each request.
 */
package com.cs.master.entity;

import java.util.HashMap;
import java.util.Map;

/**
 * The settings that ConfigUtil.loadConfig read from sdk.properties. Error code 1 means the file
 * could not be read, 0 that it was.
 */
public class CSMasterSDKConfigInfo {
    private int errorCode;
    /**
     * getSdkConfigMap hands out this map itself, so callers can change it; put replaces the value
     * of an existing key.
     */
    private final Map<String, String> sdkConfigMap = new HashMap<String, String>();
    private String gameName;
    private boolean proDebug;

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void put(String key, String value) {
        sdkConfigMap.put(key, value);
    }

    public Map<String, String> getSdkConfigMap() {
        return sdkConfigMap;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    public String getGameName() {
        return gameName;
    }

    public void setProDebug(boolean proDebug) {
        this.proDebug = proDebug;
    }

    public boolean isProDebug() {
        return proDebug;
    }
}
