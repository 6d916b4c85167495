package com.obvifen.x3dgame;

import com.unity3d.player.UnityPlayer;

import org.json.JSONArray;

/**
 * Hands the SDK's results to the game's scripts through the engine.
 */
public class PlatformHelper {
    /**
     * The game object whose scripts receive the results.
     */
    private static final String GAME_OBJECT = "PlatformHelper";

    /**
     * Sends the status, the three texts and the key/value array as one JSON array, in that order.
     */
    public static void loginResult(int status, String arg1, String arg2, String arg3, String[] keyValues) {
        JSONArray message = new JSONArray();
        message.put(status).put(arg1).put(arg2).put(arg3);
        JSONArray pairs = new JSONArray();
        for (String item : keyValues) {
            pairs.put(item);
        }
        message.put(pairs);
        UnityPlayer.UnitySendMessage(GAME_OBJECT, "LoginResult", message.toString());
    }

    public static void logoutCallback() {
        UnityPlayer.UnitySendMessage(GAME_OBJECT, "LogoutCallback", "");
    }
}
