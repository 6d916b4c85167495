/*
 * Adapts the platform base SDK to the ChannelQuickSDK channel. Each lifecycle, login, logout, pay,
 * role-report and quit call is forwarded to the ChannelQuickSDK singleton with mActivity. Every
 * channel outcome comes back through the single channelCallBack, which switches on ActionCode and
 * routes to game callbacks held in fields. Initialization must run first through initGameActivity,
 * which passes productCode and productKey from configInfo. Login and payment are two-stage:
 * channel login data is verified by the platform before the game hears of it, and a platform order
 * is created before the channel payment opens.
 */
package com.lib.csmaster.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.cs.master.api.CSMasterBaseSDK;
import com.cs.master.callback.CSMasterCallBack;
import com.cs.master.callback.CSMasterInitCallBack;
import com.cs.master.callback.CSMasterQuitCallBack;
import com.cs.master.contacts.CSMasterGameAction;
import com.cs.master.entity.CSMasterErrorInfo;
import com.cs.master.entity.pay.CSMasterCpPayInfo;
import com.cs.master.entity.pay.CSMasterGotPayInfo;
import com.cs.master.entity.user.CSMasterCpUserInfo;
import com.cs.master.entity.user.CSMasterGotUserInfo;
import com.cs.master.entity.user.CSMasterPlatformSubUserInfo;
import com.cs.master.utils.CSPermissionUtil;
import com.cs.master.utils.LogUtil;
import com.cs.master.widget.CSFloatViewManager;

import java.util.HashMap;
import java.util.Map;

/**
 *
 * 说明:CSMasterBaseSDK的子类实现
 */
public class CSMasterSDK extends CSMasterBaseSDK {

    /**
     * Returned by getChannelName, used as the log tag for channel results and passed as the
     * channel id to platform verification and order calls.
     */
    private final String CHANNEL_NAME = "quick"; //渠道名称
    private final String TAG = "quick"; //日志TAG

    //渠道SDK对象
    private static CSMasterSDK masterSDK = null;
    /**
     * Rewritten from masterConfig.isLandscape() each time quickInit runs.
     */
    private boolean isLandscape = true; //是否横屏
    private boolean isdebugTest = false; //是否用于本地测试

    /**
     * Channel user id read from the login result's "uid" entry; kept here so onUserCallback can
     * attach it to the verified user info, which the platform returns as a separate object.
     */
    private String channelUId = "";
    ////////////////////////////////记录回调函数/////////////////////////////////
    private CSMasterCallBack<String> logoutCallBack;
    /**
     * Set by quit; the EXIT cases of channelCallBack call quit() or cancel() on it.
     */
    private CSMasterQuitCallBack mQuitCallBack;
    /**
     * Stays null when only the one-argument initGameActivity is used, so both INIT cases check it
     * before reporting.
     */
    public CSMasterInitCallBack initCallBack;
    /**
     * Read when INIT succeeds: if true, login starts at once with the stored loginCallBack.
     */
    private boolean onRequestPermissionsResult;
    /**
     * True after INIT success and false after INIT failure.
     */
    private boolean inited;
    /**
     * When set, a SWITCH result is reported to it as failure -1000103 instead of being treated as
     * a logout.
     */
    private CSMasterCallBack<CSMasterGotUserInfo> switchCallBack;


    /**
     * 实现渠道单例
     *
     * @return
     */
    public static CSMasterSDK getInstance() {
        // Double-checked creation: the outer test skips locking once the instance exists, and the
        // inner test keeps two threads that both passed the outer test from creating two
        // instances.
        if (masterSDK == null) {
            synchronized (CSMasterSDK.class) {
                if (masterSDK == null) {
                    masterSDK = new CSMasterSDK();
                }
            }
        }
        return masterSDK;
    }

    /**
     * 返回需要的SDK配置项
     *
     * @return
     */
    @Override
    public String[] getConfigKeys() {
        // Keys later read from configInfo.getSdkConfigMap(): productCode and productKey in
        // quickInit, productCode again in channelLoginUserData, and appId on the newer
        // verification and order paths.
        return new String[]{
                "productCode",
                "productKey",
                "appId"
        };
    }

    /**
     * 渠道SDK的名称的返回
     *
     * @return
     */
    @Override
    public String getChannelName() {
        return CHANNEL_NAME;
    }

    /**
     * 返回渠道SDK的版本
     *
     * @return
     */
    @Override
    public String getPlatformVersion() {
        // The version comes from the channel SDK itself, not from a constant here.
        return ChannelQuickSDK.getInstance().getChannelSdkVersion();
    }

    /**
     * super runs first; quickInit then receives mActivity from the base class, not the context
     * argument.
     */
    @Override
    public void initGameActivity(final Activity context) {
        super.initGameActivity(context);
        quickInit(mActivity);
    }


    /**
     * Stores initCallBack so channelCallBack can report INIT success or failure; the one-argument
     * overload leaves the field as it was.
     */
    @Override
    public void initGameActivity(final Activity context, CSMasterInitCallBack initCallBack) {
        super.initGameActivity(context, initCallBack);
        this.initCallBack = initCallBack;
        quickInit(mActivity);
    }

    /**
     * Static, so it counts quickInit calls across every instance in the process; it only feeds the
     * log line.
     */
    private static int initCount = 0;

    /**
     * 渠道SDK的初始化
     *
     * @param activity
     */
    private void quickInit(Activity activity) {
        // The if/else simply copies masterConfig.isLandscape() into the field.
        this.isLandscape = true;
        if (masterConfig.isLandscape()) {
            this.isLandscape = true;
        } else {
            this.isLandscape = false;
        }
        //初始化SDK
        initCount += 1;
        Log.e("quicksdk--initcount", initCount + " productCode==" + configInfo.getSdkConfigMap().get("productCode") + " productKey==" + configInfo.getSdkConfigMap().get("productKey"));

        // Only productCode and productKey go to the channel init; its outcome comes back through
        // channelCallBack as INIT.
        Map<String, String> initMap = new HashMap<String, String>();
        initMap.put("productCode", configInfo.getSdkConfigMap().get("productCode"));
        initMap.put("productKey", configInfo.getSdkConfigMap().get("productKey"));
        ChannelQuickSDK.getInstance().init(activity, initMap, channelCallBack);
    }

    /**
     * One callback for every channel action: the ActionCode selects the case, and each case
     * forwards to the game callback stored for that action. Actions not listed reach default and
     * are ignored.
     */
    private ChannelResultCallback channelCallBack = new ChannelResultCallback() {
        @Override
        public void onSuccess(ActionCode actionCode, Object result) {

            switch (actionCode) {
                case INIT:
                    Log.e(getChannelName(), "初始化成功");
                    Log.e(TAG, "initSDK quick sdk 初始化成功");

                    // Recording success lets a pending permission result trigger login
                    // immediately.
                    inited = true;
                    if (onRequestPermissionsResult) {
                        login(mActivity, loginCallBack);
                    }

                    if (initCallBack != null) {
                        initCallBack.onInitSucces(CSCODE_INIT_SUCCESS, CSMSG_INIT_SUCCESS);
                    }


                    break;
                // Channel login data goes to channelLoginUserData; the game's loginCallBack is
                // told only after platform verification, in onUserCallback.
                case LOGIN:
                    //用户登录成功
                    channelLoginUserData(result);
                    break;
                // With a switch listener registered, the game gets failure -1000103; without one,
                // the switch is reported as a logout success through logoutCallBack if that was
                // set by logout.
                case SWITCH:
                    if (switchCallBack != null) {
                        //用户失效
                        switchCallBack.onFailed(new CSMasterErrorInfo(-1000103, "用户失效"));
                        Log.e(TAG, "强制用户下线");
                    } else {
                        if (logoutCallBack != null) {
                            logoutCallBack.onSuccess("注销成功");
                        }
                    }
                    break;
                // Only reaches the game if logout has stored logoutCallBack.
                case LOGOUT:

                    //用户注销成功
                    if (logoutCallBack != null) {
                        logoutCallBack.onSuccess("登出成功");
                    }

                    break;
                // Removes the float view and tells the game to quit, then ends the process, so
                // quit must have run earlier to set mQuitCallBack. Nothing after killProcess runs
                // if the kill succeeds.
                case EXIT:
                    /*移除悬浮按钮*/
                    CSFloatViewManager.getInstance().destroyFloatView(mActivity);
                    //回调游戏方法退出
                    mQuitCallBack.quit();
                    //回收资源，关闭应用程序进程
                    android.os.Process.killProcess(android.os.Process.myPid());
                    System.exit(0);
                    break;
                // capturerCallback is held by the base class; it is called only when set.
                case Capturer:
                    //渠道截屏的成功回调
                    if (capturerCallback != null) {
                        capturerCallback.caputureImage();
                    }
                    break;
                // The channel result is cast to Bundle and passed to payCallBack, the one given to
                // doPayBySDK.
                case PURCHASE:
                    //用户支付成功
                    payCallBack.onSuccess((Bundle) result);

                    break;
                default:
                    break;
            }
        }

        // Each failure maps to a fixed platform error code; the channel's errorCode and errorMsg
        // are only logged.
        @Override
        public void onFailure(ActionCode actionCode, int errorCode, String errorMsg) {
            switch (actionCode) {
                case INIT:
                    Log.e(getChannelName(), "初始化失败 fail errorCode:" + errorCode + ",errorMsg:" + errorMsg);
                    Log.e(TAG, "initSDK quick sdk 初始化失败");
                    // A failed init clears the flag, so a later permission result will not start
                    // login.
                    inited = false;
                    if (initCallBack != null) {
                        initCallBack.onInitFail(CSCODE_INIT_FAIL, CSMSG_INIT_FAIL);

                    }

                    break;
                // Every channel login failure reaches the game as -100103, whatever the channel
                // code was.
                case LOGIN:
                    Log.e(getChannelName(), "login fail errorCode:" + errorCode + ",errorMsg:" + errorMsg);
                    loginCallBack.onFailed(new CSMasterErrorInfo(-100103, "登录失败"));
                    break;
                // A failed switch only reaches the switch listener; with none registered nothing
                // is reported.
                case SWITCH:
                    if (switchCallBack != null) {
                        //用户失效
                        switchCallBack.onFailed(new CSMasterErrorInfo(-1000103, "用户失效"));
                        Log.e(TAG, "用户切换小号---通知研发退去");
                    }
                    break;
                // A logout failure is reported as a cancel, code -100108.
                case LOGOUT:
                    if (logoutCallBack != null) {
                        logoutCallBack.onFailed(new CSMasterErrorInfo(-100108, "退出取消"));
                        Log.e(TAG, "用户取消登出");
                    }

                    break;
                // Failure of EXIT means the user backed out, so the game gets cancel() and the
                // process keeps running.
                case EXIT:
                    if (mQuitCallBack != null) {
                        //取消
                        mQuitCallBack.cancel();
                    }
                    break;
                // -100201 is the same code cspayCallBack reports when order creation fails, so the
                // game cannot tell the two apart.
                case PURCHASE:
                    //用户支付失败
                    LogUtil.e(getChannelName(), "pay fail errorCode:" + errorCode + ",errorMsg:" + errorMsg);
                    payCallBack.onFailed(new CSMasterErrorInfo(-100201, "支付失败"));
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 在Activity的onCreate的方法中需要调用
     *
     * @param context
     */
    @Override
    public void onCreate(final Context context) {
        // The channel receives mActivity rather than the context argument, as in every lifecycle
        // hook here.
        super.onCreate(context);
        ChannelQuickSDK.getInstance().onCreate(mActivity);
    }

    /**
     * 权限申请结果的处理
     *
     * @param activity
     * @param requestCode
     * @param permissions
     * @param grantResults
     */
    @Override
    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        // Base class first, then the channel, with the same arguments.
        super.onRequestPermissionsResult(activity, requestCode, permissions, grantResults);
        ChannelQuickSDK.getInstance().onRequestPermissionsResult(activity, requestCode, permissions, grantResults);

    }

    /**
     * 设置切换账号的监听
     *
     * @param context
     * @param switchAccountListener
     */
    @Override
    public void setFloatViewSwitchAccountListener(Context context, CSMasterCallBack<CSMasterGotUserInfo> switchAccountListener) {
        // Stored so the SWITCH cases of channelCallBack can report to it.
        super.setFloatViewSwitchAccountListener(context, switchAccountListener);
        this.switchCallBack = switchAccountListener;
    }

    //平台验证渠道用户后的回调
    CSMasterCallBack<CSMasterGotUserInfo> onUserCallback = new CSMasterCallBack<CSMasterGotUserInfo>() {
        // Receives the platform's verification result. On success the saved channel uid and JWT
        // token are applied before the game's loginCallBack is told; on failure the platform error
        // passes to the game unchanged.
        @Override
        public void onSuccess(CSMasterGotUserInfo masterUserInfo) {
            // channelUId was saved in channelLoginUserData, which runs before platform
            // verification.
            masterUserInfo.setChanenelUid(channelUId);
            // Kept for the newer order path in doPayBySDK; a later login replaces it.
            jwt_token = masterUserInfo.getJwt_token();
            loginCallBack.onSuccess(masterUserInfo);
        }

        @Override
        public void onFailed(CSMasterErrorInfo masterErrorInfo) {
            // The platform error info is logged and then forwarded as is.
            Log.e("9377 login fail: ", masterErrorInfo.getErrorMsg());
            loginCallBack.onFailed(masterErrorInfo);
        }
    };

    /**
     * Empty until a verified login; the newer order path sends whatever value it holds at that
     * moment.
     */
    private String jwt_token = "";

    /**
     * 登录的逻辑处理实现
     *
     * @param context
     * @param callBack
     */
    @Override
    public void login(Context context, CSMasterCallBack<CSMasterGotUserInfo> callBack) {
        // No result is returned here; the channel outcome arrives through channelCallBack as
        // LOGIN.
        super.login(context, callBack);

        mActivity.runOnUiThread(  //渠道登录需在UI线程调用
                new Runnable() {
                    @Override
                    public void run() {
                        ChannelQuickSDK.getInstance().channelLogin(mActivity);
                    }
                }
        );
    }

    //渠道登录回调
    private void channelLoginUserData(Object result) {

        // result must be a HashMap holding a "uid" entry; otherwise the cast or the toString on
        // the uid throws.
        Map<String, String> resultMap = (HashMap) result;
        Log.e(getChannelName(), "登录回调:登录成功 " + resultMap.toString());

        // product_code is added to the channel's own map, so it travels with the channel login
        // fields to platform verification.
        resultMap.put("product_code", configInfo.getSdkConfigMap().get("productCode"));
        channelUId = resultMap.get("uid").toString();
//当cs_outapk_type为1表示参数验证为老方式的不需要传递jwt-token
        if (CSPermissionUtil.getCs_outapk_type(mActivity, 1) == 1) {
            //将当前登录用户的信息传给平台接口验证
            onGotUserInfo(mActivity, getChannelName(), resultMap, onUserCallback);
        } else {
            //新方式验证
            String appId = configInfo.getSdkConfigMap().get("appId");
            // The newer path adds appId; both paths finish in onUserCallback.
            onGotUserInfoNewChannel(mActivity, getChannelName(), resultMap, appId, onUserCallback);
        }

    }

    /**
     * 注销(更换渠道账户的实现)
     *
     * @param context
     * @param logoutCallBack
     */
    @Override
    public void logout(Context context, CSMasterCallBack<String> logoutCallBack) {
        // Stores the callback so LOGOUT, and SWITCH when no switch listener is set, can reach it;
        // the outcome arrives through channelCallBack.
        super.logout(context, logoutCallBack);
        this.logoutCallBack = logoutCallBack;
        LogUtil.i("==========logout==========");
        ChannelQuickSDK.getInstance().logout(mActivity);

    }

    /*上一步 服务器返回的 orderId */
    String orderid;
    /**
     * Saved so cspayCallBack can read product and role data once the platform order returns; a
     * second pay call before that overwrites it.
     */
    CSMasterCpPayInfo masterCpPayInfo;
    /*
    具体的支付逻辑实现
    */
    @Override
    public void doPayBySDK(Context context, CSMasterCpPayInfo cpPayInfo, CSMasterCallBack<Bundle> payCallBack) {
        super.doPayBySDK(context, cpPayInfo, payCallBack);
        this.masterCpPayInfo = cpPayInfo;
        Map<String, Object> params = new HashMap<String, Object>();
        Map<String, Object> paramsNew = new HashMap<String, Object>();
        int cs_outapk_type = CSPermissionUtil.getMETADATA(mActivity, "cs_outapk_type", 1);
        Log.e("tag", " 出包方式 cs_outapk_type = " + cs_outapk_type);
        //当cs_outapk_type为1表示参数验证为老方式的不需要传递jwt_token
        if (CSPermissionUtil.getCs_outapk_type(mActivity, 1) == 1) {
            //获取服务器 统一下单 调用服务端
            onGotOrderInfo(context, getChannelName(), cpPayInfo, params, cspayCallBack);
        } else {
            //新方式下单，需要传递jwt_token
            String appId = configInfo.getSdkConfigMap().get("appId");
            // The newer path also sends appId and jwt_token from the last verified login; the
            // older path sends neither. Both end in cspayCallBack.
            onGotOrderInfoNewChannel(mActivity, getChannelName(), cpPayInfo, paramsNew, appId, jwt_token, cspayCallBack);
        }

    }

    /**
     * On platform order success, builds the channel pay map from the saved masterCpPayInfo and the
     * order response, then opens the channel payment. The final result comes later as PURCHASE in
     * channelCallBack.
     */
    CSMasterCallBack<CSMasterGotPayInfo> cspayCallBack = new CSMasterCallBack<CSMasterGotPayInfo>() {

        @Override
        public void onSuccess(CSMasterGotPayInfo masterGotPayInfo) {

            orderid = masterGotPayInfo.getOrderId();
            CSMasterCpUserInfo cpUserInfo = masterCpPayInfo.getCpUserInfo();

            Map<String, Object> payMap = new HashMap<>();
            // Every role field is keyed on the zone id: when getZoneId() is empty, each becomes
            // "default" even if the role data is set. Example: zone "" with role id "r1" sends
            // roleId "default".
            payMap.put("serverId", TextUtils.isEmpty(cpUserInfo.getZoneId()) ? "default" : cpUserInfo.getZoneId());
            payMap.put("serverName", TextUtils.isEmpty(cpUserInfo.getZoneId()) ? "default" : cpUserInfo.getZoneName());
            payMap.put("roleId", TextUtils.isEmpty(cpUserInfo.getZoneId()) ? "default" : cpUserInfo.getRoleId());
            payMap.put("roleName", TextUtils.isEmpty(cpUserInfo.getZoneId()) ? "default" : cpUserInfo.getRoleName());
            payMap.put("balance", TextUtils.isEmpty(cpUserInfo.getZoneId()) ? "default" : cpUserInfo.getBalance());
            payMap.put("vipLevel", TextUtils.isEmpty(cpUserInfo.getZoneId()) ? "default" : cpUserInfo.getVipLevel());
            payMap.put("roleLevel", TextUtils.isEmpty(cpUserInfo.getZoneId()) ? "default" : cpUserInfo.getGameLevel());
            // power is the value saved by the last role report, 0 if none was made, and "0" when
            // the zone id is empty.
            payMap.put("power", TextUtils.isEmpty(cpUserInfo.getZoneId()) ? "0" : power);
            // A zero create time is sent as "1"; a value of 42 is sent as "42".
            payMap.put("roleCreateTime", String.valueOf(cpUserInfo.getRoleCTime() == 0l ? 1l : cpUserInfo.getRoleCTime()));
            payMap.put("orderId", masterGotPayInfo.getOrderId());
            payMap.put("productName", masterCpPayInfo.getProductNameNoCount());
            payMap.put("buyNum", masterCpPayInfo.getCount());
            payMap.put("amount", masterCpPayInfo.getAmount());
            payMap.put("productId", masterCpPayInfo.getProductId());
            payMap.put("productDesc", masterCpPayInfo.getProductName());
            // The "" + concatenation turns a null extra or notify URL into the text "null" rather
            // than a null value.
            payMap.put("extra", "" + masterGotPayInfo.getExtra());
            payMap.put("notifyUrl", "" + masterGotPayInfo.getNotify_url());
            ChannelQuickSDK.getInstance().channelPay(mActivity, payMap);
        }

        @Override
        public void onFailed(CSMasterErrorInfo masterErrorInfo) {
            // The platform's own error info is replaced by the fixed pay failure -100201.
            payCallBack.onFailed(new CSMasterErrorInfo(-100201, "支付失败"));
        }
    };

    /**
     * Written by each role report and read when the pay map is built.
     */
    int power = 0;

    /**
     * 根据玩家的游戏情况实现SDK相应的用户信息汇报
     *
     * @param context
     * @param gameAction
     * @param cpSubUserInfo
     */
    @Override
    public void submitUserInfo(Context context, CSMasterGameAction gameAction, CSMasterPlatformSubUserInfo cpSubUserInfo) {
        super.submitUserInfo(context, gameAction, cpSubUserInfo);

        // Only these three actions reach the channel; CREATE_ROLE marks a new role, while
        // ENTER_SERVER and LEVEL_UP do not. Other actions go to super only.
        if (gameAction == CSMasterGameAction.ENTER_SERVER) {//进入游戏
            submitSDKUserInfo(cpSubUserInfo, false);
        } else if (gameAction == CSMasterGameAction.CREATE_ROLE) {//创建角色
            submitSDKUserInfo(cpSubUserInfo, true);
        } else if (gameAction == CSMasterGameAction.LEVEL_UP) {//等级提升
            submitSDKUserInfo(cpSubUserInfo, false);
        }
    }

    private void submitSDKUserInfo(CSMasterPlatformSubUserInfo cpSubUserInfo, boolean isNewRole) {

        System.out.println("power:" + cpSubUserInfo.getPower() + "userInfo " + cpSubUserInfo.toString());
        // Saved here so a later payment can send the same power value.
        power = cpSubUserInfo.getPower();
        Map<String, Object> mapData = new HashMap<>();
        // Same empty-zone rule as the pay map, except that power becomes "default" here rather
        // than "0".
        mapData.put("serverId", TextUtils.isEmpty(cpSubUserInfo.getZoneId()) ? "default" : cpSubUserInfo.getZoneId());
        mapData.put("serverName", TextUtils.isEmpty(cpSubUserInfo.getZoneId()) ? "default" : cpSubUserInfo.getZoneName());
        mapData.put("roleId", TextUtils.isEmpty(cpSubUserInfo.getZoneId()) ? "default" : cpSubUserInfo.getRoleId());
        mapData.put("roleName", TextUtils.isEmpty(cpSubUserInfo.getZoneId()) ? "default" : cpSubUserInfo.getRoleName());
        mapData.put("balance", TextUtils.isEmpty(cpSubUserInfo.getZoneId()) ? "default" : cpSubUserInfo.getBalance());
        mapData.put("vipLevel", TextUtils.isEmpty(cpSubUserInfo.getZoneId()) ? "default" : cpSubUserInfo.getVipLevel());
        mapData.put("roleLevel", TextUtils.isEmpty(cpSubUserInfo.getZoneId()) ? "default" : cpSubUserInfo.getGameLevel());
        mapData.put("power", TextUtils.isEmpty(cpSubUserInfo.getZoneId()) ? "default" : cpSubUserInfo.getPower());
        mapData.put("roleCreateTime", String.valueOf(cpSubUserInfo.getRoleCTime() == 0l ? 1l : cpSubUserInfo.getRoleCTime()));
        // Party, profession and gender fields are fixed constants; the role info passed in
        // supplies none of them.
        mapData.put("partyName", "无");
        mapData.put("partyId", "1");
        mapData.put("partyRoleId", "1");
        mapData.put("partyRoleName", "无");
        mapData.put("professionId", "1");
        mapData.put("profession", "无");
        mapData.put("gameRoleGender", "无");

        // The channel receives type 1 for a newly created role and 2 for every other report.
        ChannelQuickSDK.getInstance().submitUserInfoData(mActivity, isNewRole ? 1 : 2, mapData);
    }

    //渠道是否有自己的退出对话框
    @Override
    public boolean hadPlatformQuitUI() {
        // Whether a quit dialog exists is decided by the channel SDK.
        return ChannelQuickSDK.getInstance().hadPlatformQuitUI();
    }

    //退出游戏
    @Override
    public void quit(Context context, CSMasterQuitCallBack quitCallBack) {
        // Unlike the other overrides, super is not called; the outcome returns as EXIT through
        // channelCallBack.
        LogUtil.i("==========quit==========");
        this.mQuitCallBack = quitCallBack;
        ChannelQuickSDK.getInstance().quitGame(mActivity);
    }

    ///////////////生命周期
    @Override
    public void onResume(Context context) {
        // Each lifecycle hook calls the base class first, then forwards to the channel with
        // mActivity.
        super.onResume(context);
        ChannelQuickSDK.getInstance().onResume(mActivity);
    }

    @Override
    public void onStart(Context context) {
        super.onStart(context);
        ChannelQuickSDK.getInstance().onStart(mActivity);
    }

    @Override
    public void onStop(Context context) {
        super.onStop(context);
        ChannelQuickSDK.getInstance().onStop(mActivity);
    }

    @Override
    public void onRestart(Context context) {
        super.onRestart(context);
        ChannelQuickSDK.getInstance().onRestart(mActivity);
    }

    @Override
    public void onNewIntent(Context context, Intent intent) {
        super.onNewIntent(context, intent);
        ChannelQuickSDK.getInstance().onNewIntent(mActivity, intent);
    }

    @Override
    public void onPause(Context context) {
        super.onPause(context);
        ChannelQuickSDK.getInstance().onPause(mActivity);
    }

    @Override
    public void onDestroy(Context context) {
        // Reverse order here: the channel is destroyed before the base class, and the base gets
        // mActivity instead of the context argument.
        ChannelQuickSDK.getInstance().onDestroy(mActivity);
        super.onDestroy(mActivity);
    }

    @Override
    public void onActivityResult(Context context, int requestCode, int resultCode, Intent data) {
        super.onActivityResult(context, requestCode, resultCode, data);
        // Forwarded after the base class so the channel sees every activity result too.
        ChannelQuickSDK.getInstance().onActivityResult(mActivity, requestCode, resultCode, data);
    }

}
