package com.unity3d.player;

import android.util.Log;

/**
 * Stand-in for the Unity engine: it only logs, under the tag Unity, what the game's scripts would
 * receive.
 */
public class UnityPlayer {

    public static void UnitySendMessage(String gameObject, String method, String message) {
        Log.i("Unity", gameObject + "." + method + ": " + message);
    }
}
