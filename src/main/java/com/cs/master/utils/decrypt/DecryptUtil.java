package com.cs.master.utils.decrypt;

/**
 * The values of sdk.properties are stored as plain text in this build, so both forms return the
 * value as given: nothing is decoded.
 */
public class DecryptUtil {

    public static String decrypt(String key, String value) {
        return value;
    }

    public static String decrypt(String value) {
        return value;
    }
}
