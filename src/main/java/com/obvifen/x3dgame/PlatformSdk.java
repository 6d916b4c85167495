/*
 * Connects the game's platform calls to the CSMasterSDK singleton on the given activity.
 * Construction starts init, and a login request from the game waits for the init callback. A
 * successful login becomes a sorted key/value string array handed to PlatformHelper.loginResult.
 * Role reports arrive as JSON through _QdSendStatistic and update shared role fields, which
 * sendInfoToSdk signs and submits and which _QdopenPay reuses for the level. Account switch and
 * logout reach the game through PlatformHelper.logoutCallback, exit finishes the activity, and the
 * lifecycle hooks are passed on to the SDK.
 */
package com.obvifen.x3dgame;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.util.Log;

import com.cs.master.callback.CSMasterCallBack;
import com.cs.master.callback.CSMasterInitCallBack;
import com.cs.master.callback.CSMasterQuitCallBack;
import com.cs.master.contacts.CSMasterGameAction;
import com.cs.master.entity.CSMasterErrorInfo;
import com.cs.master.entity.pay.CSMasterCpPayInfo;
import com.cs.master.entity.user.CSMasterCpUserInfo;
import com.cs.master.entity.user.CSMasterGotUserInfo;
import com.cs.master.entity.user.CSMasterPlatformSubUserInfo;
import com.supercore.xmaster.utils.SuperMD5;
import com.lib.csmaster.sdk.CSMasterSDK;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Bridges the game's IQdSDKAbstract calls to CSMasterSDK. It keeps the last role data the game
 * reported so that later role reports and payments can reuse it.
 */
public class PlatformSdk extends IQdSDKAbstract {

    private static final String TAG = "9377SdkZb";
    /**
     * Activity given to the constructor; the SDK calls, UI-thread posts and the exit dialog all
     * use it, so it must be the running game activity.
     */
    private Activity mContext = null;
    private CSMasterSDK masterSDK;
    /**
     * Created on the first Create_Role_Time, Level_Change_Action or Enter_Server report and
     * overwritten by each later one.
     */
    private Map<String, Object> userInfoMap = null;
    /**
     * Set true only by the init success callback; sdkLogin does nothing while it is false.
     */
    boolean hasInit = false;
    /**
     * Set when the game asks to log in and never cleared here, so an init that succeeds later
     * still starts the login.
     */
    boolean hasCallLogin = false;

    /**
     * Last role data from a Level_Change_Action or Enter_Server report; these start empty, and
     * sendInfoToSdk is called only right after they are assigned.
     */
    private String roleName = "";
    private String roleID = "";
    private String serverName = "";
    private String serverID = "";
    private String roleLevel = "";
    /**
     * Platform user id from the last successful login, used as the user name in role submits and
     * payments; it stays empty until a login succeeds.
     */
    private String userId = "";
    private String userName = "";
    private String roleCTime = "";
    private String appName = "";
    private String fightAbility = "";

    /**
     * Handler passed to masterSDK.login; success feeds the user data to sdkLoginSuccessful, while
     * failure is only logged, so the game gets no login result then.
     */
    private CSMasterCallBack<CSMasterGotUserInfo> loginCallBack = new CSMasterCallBack<CSMasterGotUserInfo>() {
        @Override
        public void onSuccess(CSMasterGotUserInfo userInfo) {
            printLog("Sdk callback login successful!");
            sdkLoginSuccessful(userInfo);
        }

        @Override
        public void onFailed(CSMasterErrorInfo errorInfo) {
            printLog("Sdk callback login fail!");
        }
    };
    /**
     * Registered as the float view's switch-account listener; a successful switch is reported to
     * the game as a logout through PlatformHelper.logoutCallback.
     */
    private CSMasterCallBack<CSMasterGotUserInfo> switchCallback = new CSMasterCallBack<CSMasterGotUserInfo>() {
        @Override
        public void onSuccess(CSMasterGotUserInfo userInfo) {
            printLog("Sdk callback switchAccount successful!");
            PlatformHelper.logoutCallback();
        }

        @Override
        public void onFailed(CSMasterErrorInfo errorInfo) {
            printLog("------------switchCallback------onFailed");
            // Of these error codes only -1000103, logged as an invalid user, also sends the logout
            // callback; the others are only logged.
            switch (errorInfo.getErrorCode()) {
                case -100101:
                    printLog("Sdk callback switchAccount cannel!");
                    break;
                case -100102:
                    printLog("Sdk callback switchAccount loading!");
                    break;
                case -1000103:
                    printLog("Sdk callback switchAccount user invalid!");
                    PlatformHelper.logoutCallback();
                    break;
                default:
                    printLog("Sdk callback switchAccount other error!");
                    break;
            }
        }
    };

    /**
     * Init starts in the constructor, so the activity must be ready for SDK calls when this object
     * is built.
     */
    public PlatformSdk(Activity activity) {
        _Qdinit(activity);
    }

    /**
     * Flattens the bundle into alternating key and value entries; the cast of each value to String
     * holds because sdkLoginSuccessful stores only strings.
     */
    private void loginCheck(Bundle bundle) {
        ArrayList<String> listKey = new ArrayList<String>();
        ArrayList<String> resultList = new ArrayList<String>();
        for (String key : bundle.keySet()) {
            listKey.add(key);
        }

        // keys are passed to the game sorted, as key/value pairs
        Collections.sort(listKey);
        // With the five keys from sdkLoginSuccessful, natural String order gives company_id,
        // gameId, timestamp, user_id, user_id_token (a key that is a prefix of another sorts
        // first), so the array has ten entries: [company_id, v1, gameId, v2, ...].
        for (int i = 0; i < listKey.size(); i++) {
            String key = listKey.get(i);
            String val = (String) bundle.get(key);
            resultList.add(key);
            resultList.add(val);
        }

        // This path is reached only from a successful login, so the first argument is always 1
        // here.
        PlatformHelper.loginResult(1, "", "", "",
                resultList.toArray(new String[resultList.size()]));
    }

    private void sdkLoginSuccessful(CSMasterGotUserInfo info) {
        printLog("Sdk call back: Sdk login successful! Params: " + info.toString());
        userId = info.getUser_id();
        String timestamp = info.getTimestamp();
        String gameId = info.getGameId();
        // company_id is converted with String.valueOf so that every bundle entry is a string,
        // which the cast in loginCheck depends on.
        String company_id = String.valueOf(info.getCompany_id());
        String user_id_token = info.getUser_id_token();

        Bundle bundle = new Bundle();
        bundle.putString("timestamp", timestamp);
        bundle.putString("user_id_token", user_id_token);
        bundle.putString("gameId", gameId);
        bundle.putString("company_id", company_id);
        bundle.putString("user_id", userId);
        printLog("Login result to game: " + bundle.toString());

        loginCheck(bundle);
    }

    private void sdkLogin() {
        // Runs on the UI thread and starts login only after init succeeded; an earlier call is
        // dropped here and replayed by the init callback because hasCallLogin is set.
        mContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                    if (hasInit) {
                        printLog("Sdk Login...");
                        masterSDK.login(mContext, loginCallBack);
                }
            }
        });
    }

    private void initChannelSdk() {
        printLog("Game call sdk init!");
        // The success callback may arrive after the game already asked to log in; hasCallLogin
        // lets it replay that request.
        masterSDK.initGameActivity(mContext, new CSMasterInitCallBack() {
            @Override
            public void onInitSucces(int i, String s) {
                printLog("Sdk callback sdk init succssful!");
                hasInit = true;
                if(hasCallLogin){
                    printLog("Game had called sdk login, So Retry to call sdk login!");
                    sdkLogin();
                }
            }

            @Override
            public void onInitFail(int i, String s) {
                printLog("Sdk callback sdk init fail!");
                // A failed init leaves hasInit false, so later login requests do nothing and
                // nothing retries init.
                hasInit = false;
            }
        });
    }

    @Override
    public void _Qdinit(Activity activity) {
        printLog("Game Call _Qdinit");
        mContext = activity;

        // Uses the same singleton that QdApplication configured at startup; init is requested
        // before onCreate and before the switch listener is set.
        masterSDK = CSMasterSDK.getInstance();
        initChannelSdk();
        masterSDK.onCreate(mContext);
        masterSDK.setFloatViewSwitchAccountListener(mContext, switchCallback);
        // Cached once here and sent later as the app name of every payment.
        appName = getAppName(this.mContext);
        printLog("App Name: " + appName);
    }

    @Override
    public void _QdopenLogin() {
        // Set before posting, so an init that completes in between still triggers the login
        // through its callback.
        hasCallLogin = true;
        printLog("Game Call _QdopenLogin");
        mContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                sdkLogin();
            }
        });
    }

    /**
     * Builds and submits the role report for action "1" (create role), "2" (enter server) or "3"
     * (level up); any other text falls back to ENTER_SERVER.
     */
    private void sendInfoToSdk(String action){
        printLog("sendInfoToSdk action: " + action);
        printLog("fightAbility = " + fightAbility);
        CSMasterGameAction gameAction;
        // Seconds since the epoch, used both in the signature and as the CP timestamp so the two
        // match.
        long timestamp = System.currentTimeMillis() / 1000;

        // Concatenates server id, role id, level, a fixed "0000", creation time and timestamp,
        // then a fixed suffix; for server "5", role "1001", level "20" and creation time "0123" it
        // starts "5100120" + "0000" + "123", because Long.parseLong drops the leading zero.
        String preSign = serverID + roleID + roleLevel + "0000" + Long.parseLong(roleCTime) + timestamp + "#CP_SIGN_KEY_PLACEHOLDER";
        String sign = SuperMD5.getMD5(preSign);

        CSMasterPlatformSubUserInfo.Builder builder = new CSMasterPlatformSubUserInfo.Builder();
        // Integer.valueOf and Long.parseLong throw NumberFormatException when fightAbility or
        // roleCTime is empty or not a whole number; role attributes the game does not report are
        // sent as fixed defaults.
        builder.setPower(Integer.valueOf(fightAbility))//fightAbility
                .setProfessionId(0)
                .setProfession("无")
                .setGuildName("无")
                .setGuildId(0)
                .setGuildTitleId(0)
                .setGuildTitleName("无")
                .setGender("无")
                .setUserName(userId)//platformUserId
                .setRoleName(roleName)//roleName
                .setRoleId(roleID)//rid
                .setGameLevel(roleLevel)//roleLevel
                .setZoneId(serverID)//sid
                .setZoneName(serverName)//serverName
                .setBalance("0")
                .setRoleCTime(Long.parseLong(roleCTime))//roleCTime
                .setVipLevel("0")
                .setFirstRechargeAmount("0")
                .setTotalRechargeAmount("0")
                .setCpSign(sign)
                .setCpTimestamp(timestamp)
                .setCpSignMode("2");
        builder.setFriendsList(null);

        gameAction = CSMasterGameAction.ENTER_SERVER;
        if (action.equals("1")) {
            gameAction = CSMasterGameAction.CREATE_ROLE;
        }
        if (action.equals("2")) {
            gameAction = CSMasterGameAction.ENTER_SERVER;
        }
        if (action.equals("3")) {
            gameAction = CSMasterGameAction.LEVEL_UP;
        }
        masterSDK.submitUserInfo(mContext, gameAction, builder.build());
    }

    /**
     * Maps actionName to an id through PlatformSdkAction.sActionIdMap. Unknown names are only logged,
     * and known ids without a case below are ignored without any message.
     */
    @Override
    public void _QdSendStatistic(String actionName, String params) {
        JSONObject obj = null;

        printLog("Game call _QdSendStatistic " + actionName + " " + params);
        if (PlatformSdkAction.sActionIdMap.containsKey(actionName)) {
            int actionId = PlatformSdkAction.sActionIdMap.get(actionName);
            switch (actionId) {
                // Only the map is updated here; the roleCTime field used in submits comes from the
                // next Level_Change_Action or Enter_Server JSON.
                case PlatformSdkAction.Create_Role_Time:
                    if (this.userInfoMap != null) {
                        this.userInfoMap.put("roleCTime", params);
                    } else {
                        this.userInfoMap = new HashMap<>();
                        this.userInfoMap.put("roleCTime", params);
                    }
                    break;
                case PlatformSdkAction.Level_Change_Action:
                    printLog("Level_Change_Action "+params);
                    try {
                        if (this.userInfoMap == null) {
                            this.userInfoMap = new HashMap<String, Object>();
                        }
                        // All nine keys are read into the map before any field is assigned, so a
                        // missing key throws JSONException there and the role fields keep the
                        // previous report's values.
                        if (params != null) {
                            obj = new JSONObject(params);
                            this.userInfoMap.put("serverName", obj.getString("server_name"));
                            this.userInfoMap.put("roleName", obj.getString("role_name"));
                            this.userInfoMap.put("platformUserId", obj.getString("platform_id"));
                            this.userInfoMap.put("sid", obj.getString("server_id"));
                            this.userInfoMap.put("roleCTime", obj.getString("role_create_time"));
                            this.userInfoMap.put("rid", obj.getString("role_id"));
                            this.userInfoMap.put("platformUserName", obj.getString("plat_user_name"));
                            this.userInfoMap.put("roleLevel", obj.getString("role_level"));
                            this.userInfoMap.put("fightAbility", obj.getString("fight_ability"));
                            printLog("Level_Change_Action_map"+this.userInfoMap.toString());

                            roleID = obj.getString("role_id");
                            roleName = obj.getString("role_name");
                            serverID = obj.getString("server_id");
                            serverName = obj.getString("server_name");
                            roleLevel = obj.getString("role_level");
                            roleCTime = obj.getString("role_create_time");
                            userName = obj.getString("plat_user_name");
                            fightAbility = obj.getString("fight_ability");
                        }
                        // A level of exactly "1" goes out as role creation ("1" → CREATE_ROLE),
                        // any other level such as "35" as a level-up ("3" → LEVEL_UP); null params
                        // submit nothing.
                        if (params != null && obj.getString("role_level").equals("1")) {
                            printLog("game call createrole");
                            sendInfoToSdk("1");
                        } else if(params != null && !obj.getString("role_level").equals("1")){
                            printLog("game call levelup");
                            sendInfoToSdk("3");
                        }
                    } catch (JSONException e) {
                        // A JSON error is only printed; nothing reaches the SDK or the game for
                        // this report.
                        e.printStackTrace();
                    }
                    break;
                case PlatformSdkAction.Enter_Server:
                    printLog("Enter_Server");
                    try {
                        if (this.userInfoMap == null) {
                            this.userInfoMap = new HashMap<String, Object>();
                        }
                        // Parses the same nine keys as Level_Change_Action, but the report is
                        // always submitted as entering the server.
                        if (params != null) {
                            obj = new JSONObject(params);
                            this.userInfoMap.put("serverName", obj.getString("server_name"));
                            this.userInfoMap.put("roleName", obj.getString("role_name"));
                            this.userInfoMap.put("platformUserId", obj.getString("platform_id"));
                            this.userInfoMap.put("sid", obj.getString("server_id"));
                            this.userInfoMap.put("roleCTime", obj.getString("role_create_time"));
                            this.userInfoMap.put("rid", obj.getString("role_id"));
                            this.userInfoMap.put("platformUserName", obj.getString("plat_user_name"));
                            this.userInfoMap.put("roleLevel", obj.getString("role_level"));
                            this.userInfoMap.put("fightAbility", obj.getString("fight_ability"));
                            printLog("Action_Select_Server"+this.userInfoMap.toString());

                            roleID = obj.getString("role_id");
                            roleName = obj.getString("role_name");
                            serverID = obj.getString("server_id");
                            serverName = obj.getString("server_name");
                            roleLevel = obj.getString("role_level");
                            roleCTime = obj.getString("role_create_time");
                            userName = obj.getString("plat_user_name");
                            fightAbility = obj.getString("fight_ability");
                            printLog("game call enter game");
                            sendInfoToSdk("2");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
            }
        } else {
            printLog("_QdSendStatistic have no this key");
        }
    }

    /**
     * The game passes the parameters by position. Each is named for what the game puts in its
     * slot, as the log labels below also tell.
     */
    @Override
    public void _QdopenPay(int chargeId, int amount, int price, int pid, int zoneIdInt,
                           int roleIdInt, String platformUserId, String platformUserName, String zoneName, String productName,
                           float rmbToGoldsRatio, String roleNameStr, String extra, String productId,
                           String ext1, String ext2) {
        printLog("Game call sdk commonsdk pay!");
        Log.i("testPay==", " pid is: " + pid);
        Log.i("testPay==", " chargeId is: " + chargeId);
        Log.i("testPay==", " price is: " + price);
        Log.i("testPay==", " amount is: " + amount);
        Log.i("testPay==", " rid is: " + roleIdInt);
        Log.i("testPay==", " platformUserId is: " + platformUserId);
        Log.i("testPay==", " platformUserName is: " + platformUserName);
        Log.i("testPay==", " sid is: " + zoneIdInt);
        Log.i("testPay==", " serverName is: " + zoneName);
        Log.i("testPay==", " moneyName is: " + productName);
        Log.i("testPay==", " exchange is: " + rmbToGoldsRatio);
        Log.i("testPay==", " roleName is: " + roleNameStr);
        Log.i("testPay==", " extra is: " + extra);
        Log.i("testPay==", " ext1 is: " + productId);
        Log.i("testPay==", " ext2 is: " + ext1);
        Log.i("testPay==", " ext3 is: " + ext2);
        // For example, roleIdInt 1001 becomes the role id "1001" and zoneIdInt 5 becomes the
        // zone id "5".
        final String roleId = String.format("%d", roleIdInt);
        final String zoneId = String.format("%d", zoneIdInt);
        // The price argument, not amount, becomes the pay amount: price 6 gives "6".
        final String payFee = String.valueOf(price);

        final CSMasterCpPayInfo payInfo = new CSMasterCpPayInfo();
        CSMasterCpUserInfo.Builder builder = new CSMasterCpUserInfo.Builder();
        builder.setRoleName(roleNameStr) //roleName
                .setRoleId(roleId)//roleId
                .setUserName(userId)
                .setGameLevel(roleLevel)//roleLevel
                .setVipLevel("0")
                .setZoneId(zoneId)
                .setZoneName(zoneName)//serverName
                .setBalance("0");
        payInfo.setCpUserInfo(builder.build());
        payInfo.setAmount(payFee);//price
        // The cast truncates toward zero, so a ratio of 10.9 is sent as 10.
        payInfo.setRatio((int) rmbToGoldsRatio);
        payInfo.setProductName(productName);
        payInfo.setProductId(productId);//mall id
        payInfo.setAppName(appName);//app_name
        payInfo.setZoneId(zoneId);//sid
        payInfo.setZoneName(zoneName);//serverName
        payInfo.setTerminalId("0");
        payInfo.setExtraData(extra);//extra
        // The product name is also sent as the count-free name, with the count fixed at 1.
        payInfo.setProductNameNoCount(productName);
        payInfo.setCount(1);
        // The pay call is posted to the UI thread; its callback only logs, and nothing in this
        // class passes the outcome to the game.
        mContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                printLog("Sdk Pay...");
                masterSDK.doPayBySDK(mContext, payInfo, new CSMasterCallBack<Bundle>() {
                    @Override
                    public void onSuccess(Bundle bundle) {
                        printLog("Sdk callback pay successful!");
                    }

                    @Override
                    public void onFailed(CSMasterErrorInfo errorInfo) {
                        printLog("Sdk callback pay fail!");
                    }
                });
            }
        });
    }

    @Override
    public void _Qdlogout(String s) {
        printLog("Game call sdk commons logout!");
        // Only a successful logout notifies the game through PlatformHelper.logoutCallback;
        // failure is only logged.
        masterSDK.logout(mContext, new CSMasterCallBack<String>() {
            @Override
            public void onFailed(CSMasterErrorInfo errorInfo) {
                printLog("Sdk callback logout fail!");
            }

            @Override
            public void onSuccess(String s) {
                printLog("Sdk callback logout successful!");
                PlatformHelper.logoutCallback();
            }
        });
    }

    @Override
    public void _Qdexit() {
        printLog("Game call sdk commons exit!");
        // If the platform has its own quit screen it is used; otherwise the game shows a
        // two-button confirmation dialog.
        if (masterSDK.hadPlatformQuitUI()) {
            masterSDK.quit(mContext, new CSMasterQuitCallBack() {
                @Override
                public void quit() {
                    printLog("Sdk callback quit successful!");
                    // Both confirm paths destroy the SDK before finishing the activity; cancelling
                    // leaves everything running.
                    masterSDK.destroySDK(mContext);
                    mContext.finish();
                }

                @Override
                public void cancel() {
                    printLog("Sdk callback quit cancel!");
                }
            });
        } else {
            printLog("Sdk callback quit use game ui!");
            new AlertDialog.Builder(mContext)
                    .setTitle("是否确认退出游戏？")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            printLog("Sdk callback quit use game ui successful!");
                            masterSDK.destroySDK(mContext);
                            mContext.finish();
                        }
                    })
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            printLog("Sdk callback quit use game ui cancel!");
                            dialog.dismiss();
                        }
                    })
                    .show();
        }
    }

    /**
     * This hook and the other lifecycle hooks below forward to the same-named masterSDK method
     * with the stored activity.
     */
    @Override
    public void _QdonResume() {
        printLog("Game call sdk common onResume!");
        masterSDK.onResume(mContext);
    }

    @Override
    public void _QdonPause() {
        printLog("Game call sdk common onPause!");
        masterSDK.onPause(mContext);
    }

    @Override
    public void _QdonActivityResult(int requestCode, int resultCode, Intent data) {
        printLog("Game call sdk common onActivityResult!");
        masterSDK.onActivityResult(mContext, requestCode, resultCode, data);
    }

    @Override
    public void _QddoSdkQuit(Runnable runnable) {
        printLog("Game call sdk common doSdkQuit!");
        // Follows the same quit flow as _Qdexit, platform screen or dialog.
        _Qdexit();
    }

    @Override
    public void _QdonStart() {
        printLog("Game call sdk common onStart!");
        masterSDK.onStart(mContext);
    }

    @Override
    public void _QdonStop() {
        printLog("Game call sdk common onStop!");
        masterSDK.onStop(mContext);
    }

    @Override
    public void _QdonRestart() {
        printLog("Game call sdk common onRestart!");
        masterSDK.onRestart(mContext);
    }

    @Override
    public void _QdonNewIntent(Intent intent) {
        printLog("Game call sdk common onNewIntent!");
        masterSDK.onNewIntent(mContext, intent);
    }

    @Override
    public void _QdonDestory() {
        printLog("Game call sdk common onDestory!");
        masterSDK.onDestroy(mContext);
    }


    private void printLog(String logString) {
        Log.d(TAG, logString);
    }

    /**
     * Fixed answers: null here and for the error and app id queries, 0 for login state and true
     * for _QdisSdkQuit; the void overrides below have empty bodies.
     */
    @Override
    public String _QdgetChannelId() {
        return null;
    }

    @Override
    public void _QdopenYYBLogin(int LoginType) {

    }

    @Override
    public void _Qdlogin(String arg0, String arg1, String arg2, Object arg3) {

    }

    @Override
    public String _QdgetError(String arg0) {
        return null;
    }

    @Override
    public String _QdgetPlatformAppId() {
        return null;
    }

    @Override
    public int _QdgetLoginState(String arg0) {
        return 0;
    }

    @Override
    public boolean _QdisSdkQuit() {
        return true;
    }

    @Override
    public void _QdOpenWebus(Map<String, Object> arg0) {
    }

    @Override
    public void _QdopenUserPanel() {

    }

    @Override
    public void _QdplayAnimation() {

    }

    @Override
    public void _QdsetUserInfo(int arg0, int arg1, int arg2, String arg3,
                               String arg4, String arg5, String arg6, int arg7, String arg8) {

    }

    @Override
    public void _QdshowDialog(String arg0, String arg1) {

    }

    @Override
    public void _QdCallSdkFuncFromLua(int funcid, String params, int luafunctionid) {

    }

    @Override
    public void _QdpreOpenLogin() {

    }

    /**
     * labelRes 0 means the label is stored as literal text in nonLocalizedLabel; otherwise it is
     * loaded as a string resource.
     */
    public static String getAppName(Context context) {
        String str;
        try {
            ApplicationInfo applicationInfo = context.getApplicationInfo();
            int labelRes = applicationInfo.labelRes;
            str = labelRes == 0 ? applicationInfo.nonLocalizedLabel.toString() : context.getString(labelRes);
        } catch (Exception e) {
            // Any failure, such as a null nonLocalizedLabel, makes the method return a fixed name
            // instead.
            e.printStackTrace();
            str = "龙神万相：神战";
        }
        return str;
    }
}
