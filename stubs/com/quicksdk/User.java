/*
 * login reuses a 16-character guest uid stored in the quicksdk_guest preferences, creating it
 * once, and gives a fresh token on each call.
 */
package com.quicksdk;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.UserInfo;

import java.util.UUID;

/**
 * Stand-in for the channel's accounts. login signs this device's guest in at once, with a fresh
 * token each time; logout answers at once; setGameRoleInfo logs the role it gets.
 */
public class User {
    private static final User instance = new User();

    public static User getInstance() {
        return instance;
    }

    public void login(Activity activity) {
        SharedPreferences preferences = activity.getSharedPreferences("quicksdk_guest", Context.MODE_PRIVATE);
        String uid = preferences.getString("uid", null);
        if (uid == null) {
            uid = UUID.randomUUID().toString().replace("-", "").substring(0, 16);
            preferences.edit().putString("uid", uid).apply();
        }
        UserInfo user = new UserInfo();
        user.setUID(uid);
        user.setUserName("guest_" + uid);
        user.setToken(UUID.randomUUID().toString());
        Log.i(Sdk.TAG, "login guest " + uid);
        QuickSDK.getInstance().loginNotifier.onSuccess(user);
    }

    public void logout(Activity activity) {
        Log.i(Sdk.TAG, "logout");
        QuickSDK.getInstance().logoutNotifier.onSuccess();
    }

    public void setGameRoleInfo(Activity activity, GameRoleInfo role, boolean isCreate) {
        Log.i(Sdk.TAG, "setGameRoleInfo server=" + role.getServerID() + " name=" + role.getGameRoleName()
                + " level=" + role.getGameUserLevel() + " power=" + role.getGameRolePower() + " isCreate=" + isCreate);
    }
}
