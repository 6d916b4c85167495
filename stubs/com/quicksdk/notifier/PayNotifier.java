package com.quicksdk.notifier;

/**
 * Stand-in for the channel SDK: the listener that QuickSDK keeps for one kind of result.
 */
public interface PayNotifier {
    void onSuccess(String sdkOrderID, String cpOrderID, String extrasParams);

    void onCancel(String sdkOrderID);

    void onFailed(String sdkOrderID, String message, String trace);
}
