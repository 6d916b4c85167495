package com.quicksdk.notifier;

/**
 * Stand-in for the channel SDK: the listener that QuickSDK keeps for one kind of result.
 */
public interface ExitNotifier {
    void onSuccess();

    void onFailed(String message, String trace);
}
