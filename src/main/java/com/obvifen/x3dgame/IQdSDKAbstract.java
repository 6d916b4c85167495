/*
 * Declares, with no behavior of its own, the entry points that the game's scripts call on the
 * platform adapter. They cover init, login and logout, payment, statistics reports, the activity
 * lifecycle hooks and queries for the channel id, the app id and the login state. A subclass must
 * supply every method. ObvifenMainActivity forwards its own lifecycle callbacks to the matching
 * _Qdon methods.
 */
package com.obvifen.x3dgame;

import android.app.Activity;
import android.content.Intent;

import java.util.Map;

/**
 * The calls that the game's scripts make on the platform adapter.
 */
public abstract class IQdSDKAbstract {

    public abstract void _Qdinit(Activity activity);

    public abstract void _QdopenLogin();

    /**
     * In the tests, params is a role's JSON text. Level_Change_Action and Enter_Server reports
     * reach the channel, while a null params, a missing key or an unknown action name sends
     * nothing.
     */
    public abstract void _QdSendStatistic(String actionName, String params);

    /**
     * The order comes in as positional values. In the tests, chargeId 1, amount 6, price 6, zone
     * 5, role 1001 and extra "extra-1" fill the first slots, and that extra text comes back as the
     * platform order's extra field.
     */
    public abstract void _QdopenPay(int chargeId, int amount, int price, int pid, int zoneIdInt,
                                    int roleIdInt, String platformUserId, String platformUserName, String zoneName, String productName,
                                    float rmbToGoldsRatio, String roleNameStr, String extra, String productId,
                                    String ext1, String ext2);

    public abstract void _Qdlogout(String s);

    public abstract void _Qdexit();

    public abstract void _QdonResume();

    public abstract void _QdonPause();

    public abstract void _QdonActivityResult(int requestCode, int resultCode, Intent data);

    public abstract void _QddoSdkQuit(Runnable runnable);

    public abstract void _QdonStart();

    public abstract void _QdonStop();

    public abstract void _QdonRestart();

    public abstract void _QdonNewIntent(Intent intent);

    public abstract void _QdonDestory();

    public abstract String _QdgetChannelId();

    public abstract void _QdopenYYBLogin(int LoginType);

    public abstract void _Qdlogin(String arg0, String arg1, String arg2, Object arg3);

    public abstract String _QdgetError(String arg0);

    public abstract String _QdgetPlatformAppId();

    public abstract int _QdgetLoginState(String arg0);

    public abstract boolean _QdisSdkQuit();

    public abstract void _QdOpenWebus(Map<String, Object> arg0);

    public abstract void _QdopenUserPanel();

    public abstract void _QdplayAnimation();

    public abstract void _QdsetUserInfo(int arg0, int arg1, int arg2, String arg3,
                                        String arg4, String arg5, String arg6, int arg7, String arg8);

    public abstract void _QdshowDialog(String arg0, String arg1);

    public abstract void _QdCallSdkFuncFromLua(int funcid, String params, int luafunctionid);

    public abstract void _QdpreOpenLogin();
}
