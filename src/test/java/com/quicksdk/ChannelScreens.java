/*
 * Fires the notifiers that the game registered on QuickSDK, as if the channel's own screens had
 * answered: an init refusal, a login or login cancel, an account switch, a paid order, an exit
 * cancel. Each call throws NullPointerException if its notifier was never set.
 */
package com.quicksdk;

import com.quicksdk.entity.UserInfo;

/**
 * Plays the channel SDK's own screens in tests, through the notifiers that QuickSDK keeps.
 */
public class ChannelScreens {

    public static void initFails() {
        QuickSDK.getInstance().initNotifier.onFailed("refused", "");
    }

    public static void loginAs(String uid, String token) {
        QuickSDK.getInstance().loginNotifier.onSuccess(user(uid, token));
    }

    public static void loginCancelled() {
        QuickSDK.getInstance().loginNotifier.onCancel();
    }

    public static void switchAccountTo(String uid) {
        QuickSDK.getInstance().switchAccountNotifier.onSuccess(user(uid, "token-" + uid));
    }

    public static void paid(String cpOrderId) {
        // For cpOrderId 42 the SDK order id is sdk-42.
        QuickSDK.getInstance().payNotifier.onSuccess("sdk-" + cpOrderId, cpOrderId, "");
    }

    public static void exitCancelled() {
        QuickSDK.getInstance().exitNotifier.onFailed("cancelled", "");
    }

    private static UserInfo user(String uid, String token) {
        UserInfo user = new UserInfo();
        user.setUID(uid);
        user.setUserName(uid);
        user.setToken(token);
        return user;
    }
}
