/*
 * Adapts the QuickSDK channel library to the IChannel interface. init stores the callback and
 * activity, registers notifiers for init, login, logout, account switch, payment and exit, and
 * then starts the SDK with the product code and key. Later calls such as channelLogin, channelPay,
 * submitUserInfoData, logout and quitGame forward to the SDK. Their results arrive later through
 * those notifiers, which turn them into onSuccess or onFailure calls on the stored callback,
 * tagged with an ActionCode. The callback and the notifiers are set only in init, so results of
 * calls made before init reach no callback. The lifecycle, permission and intent methods pass
 * Activity events straight to the SDK, and getInstance shares one instance.
 */
package com.lib.csmaster.sdk;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Process;
import android.util.Log;

import com.quicksdk.Extend;
import com.quicksdk.Payment;
import com.quicksdk.QuickSDK;
import com.quicksdk.Sdk;
import com.quicksdk.User;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;
import com.quicksdk.entity.UserInfo;
import com.quicksdk.notifier.ExitNotifier;
import com.quicksdk.notifier.InitNotifier;
import com.quicksdk.notifier.LoginNotifier;
import com.quicksdk.notifier.LogoutNotifier;
import com.quicksdk.notifier.PayNotifier;
import com.quicksdk.notifier.SwitchAccountNotifier;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChannelQuickSDK implements IChannel {
    private static final String TAG = ChannelQuickSDK.class.getSimpleName();
    /**
     * Set only by init and read by every notifier and by the error path of channelPay. While it is
     * null, results are only logged, and a successful exit kills the process instead of reporting
     * back.
     */
    private ChannelResultCallback callback;
    /**
     * The init context cast to Activity, so init throws ClassCastException for a non-Activity
     * context. It is passed to Sdk.init and used by the process-kill path on exit.
     */
    private Activity mActivity;


    private static ChannelQuickSDK channelQuickSDK;

    private ChannelQuickSDK() {
    }

    /**
     * Creates the instance lazily on first call. The second null check inside the lock stops two
     * threads that both saw null from each creating an instance.
     */
    public static ChannelQuickSDK getInstance() {
        if (channelQuickSDK == null) {
            synchronized (ChannelQuickSDK.class) {
                if (channelQuickSDK == null) {
                    channelQuickSDK = new ChannelQuickSDK();
                }
            }
        }
        return channelQuickSDK;
    }

    @Override
    public void init(Context context, Object object, final ChannelResultCallback mCallback) {
        callback = mCallback;
        mActivity = (Activity) context;
        // The config object must be a HashMap holding productCode and productKey. A missing key
        // makes toString throw NullPointerException before any notifier is registered.
        HashMap<String, Object> configMap = (HashMap<String, Object>) object;
        String productCode = configMap.get("productCode").toString();
        String productKey = configMap.get("productKey").toString();
        Log.e(TAG, "======init====== 开始初始化");

        // 初始化监听器
        QuickSDK.getInstance().setInitNotifier(new InitNotifier() {
            @Override
            public void onSuccess() {
                Log.e(TAG, "======init======初始化成功");
                if (callback != null) {
                    mCallback.onSuccess(ActionCode.INIT, "初始化成功");
                }
            }

            /**
             * 初始化失败回调
             */
            @Override
            public void onFailed(String msg, String msg2) {
                Log.e(TAG, "======init======初始化失败 message:" + msg + ", trace:" + msg2);
                if (callback != null) {
                    mCallback.onFailure(ActionCode.INIT, -1, "初始化失败:" + msg);
                }
            }
        });
        QuickSDK.getInstance().setLoginNotifier(new LoginNotifier() {
            /**
             * 登录成功回调
             */
            @Override
            public void onSuccess(final UserInfo userInfo) {
                Log.e(TAG, "登录成功: , username:" + userInfo.getUserName() + " , Uid:" + userInfo.getUID() + " , channel:" + Extend.getInstance().getChannelType() + " , channel父渠道号:" + Extend.getInstance().getParentChannelType());
                // Login success is forwarded as a LOGIN result whose payload map is built by
                // banMaLogin_CB.
                banMaLogin_CB(userInfo);
            }

            @Override
            public void onCancel() {
                Log.e(TAG, "登录取消");
                if (callback != null) {
                    // Cancel uses code -2, which keeps it apart from a login failure, reported as
                    // -1.
                    callback.onFailure(ActionCode.LOGIN, -2, "登录取消");
                }
            }

            /**
             * 登录失败回调
             */
            @Override
            public void onFailed(String msg, String msg2) {
                Log.e(TAG, "登录失败 message:" + msg + ", trace:" + msg2);
                if (callback != null) {
                    callback.onFailure(ActionCode.LOGIN, -1, "登录失败:" + msg);
                }
            }
        });

        /**
         * 注销监听
         */
        QuickSDK.getInstance().setLogoutNotifier(new LogoutNotifier() {

            /**
             * 注销成功回调
             */
            @Override
            public void onSuccess() {
                Log.e(TAG, "注销成功");
                if (callback != null) {
                    callback.onSuccess(ActionCode.LOGOUT, "注销成功");
                }
            }

            /**
             * 注销失败回调
             */
            @Override
            public void onFailed(String msg, String msg2) {
                // A logout failure is only logged, so the caller receives no LOGOUT result at all.
                Log.e(TAG, "注销失败，不做处理");
            }

        });

        /**
         * 切换账号监听
         */
        QuickSDK.getInstance().setSwitchAccountNotifier(new SwitchAccountNotifier() {

            /**
             * 切换账号成功回调，延迟后按新账号登录回调
             */
            @Override
            public void onSuccess(final UserInfo userInfo) {
                Log.e(TAG, "注销成功");
                if (callback != null) {
                    // A switch is reported as SWITCH first. After 2200 ms the new account's info
                    // follows as a LOGIN result, so the game sees the old session end before the
                    // new one starts.
                    callback.onSuccess(ActionCode.SWITCH, "注销成功");
                }
                // new Handler() binds to the Looper of the thread running this callback and throws
                // if that thread has none.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        banMaLogin_CB(userInfo);
                    }
                }, 2200);
            }

            /**
             * 切换账号取消回调
             */
            @Override
            public void onCancel() {
                Log.e(TAG, "切换账号取消");
            }

            /**
             * 切换账号失败回调
             */
            @Override
            public void onFailed(String msg, String msg2) {
                Log.e(TAG, "切换账号失败");
                if (callback != null) {
                    // A failed switch is also reported through onSuccess with SWITCH and the same
                    // message as a success. No LOGIN follows it.
                    callback.onSuccess(ActionCode.SWITCH, "注销成功");
                }
            }
        });

        QuickSDK.getInstance().setPayNotifier(new PayNotifier() {
            /**
             * 支付成功回调
             */
            @Override
            public void onSuccess(String sdkOrderID, String cpOrderID, String extrasParams) {
                Log.e(TAG, "支付成功 cpOrderID:" + cpOrderID);
                Bundle bundle = new Bundle();
                if (callback != null) {
                    // Only the game's order id goes back, under key_order_id. The SDK order id and
                    // extrasParams are not passed on.
                    bundle.putString("key_order_id", cpOrderID);
                    callback.onSuccess(ActionCode.PURCHASE, bundle);
                }
            }

            /**
             * 支付取消回调
             */
            @Override
            public void onCancel(String sdkOrderID) {

                Log.e(TAG, "支付取消 cpOrderID:" + sdkOrderID);
                if (callback != null) {
                    // Payment cancel uses -1, the same code as a payment failure, unlike login
                    // cancel, which uses -2.
                    callback.onFailure(ActionCode.PURCHASE, -1, "支付取消:");
                }

            }

            /**
             * 支付失败回调
             */
            @Override
            public void onFailed(String sdkOrderID, String msg, String msg2) {
                Log.e(TAG, "支付失败 message:" + msg + ", trace:" + msg2);
                if (callback != null) {
                    callback.onFailure(ActionCode.PURCHASE, -1, "支付失败:" + msg);
                }
            }
        });

        QuickSDK.getInstance().setExitNotifier(new ExitNotifier() {

            @Override
            public void onSuccess() {
                Log.e(TAG, "退出成功，游戏在此做自身的退出逻辑处理");
                // With a callback, the game performs its own exit on EXIT success. Without one,
                // the process is killed right here.
                if (callback != null) {
                    callback.onSuccess(ActionCode.EXIT, "退出成功");
                } else {
                    Process.killProcess(Process.myPid());
                    System.exit(0);
                    killAllProcess(mActivity);
                }

            }

            @Override
            public void onFailed(String message, String trace) {
                if (callback != null) {
                    callback.onFailure(ActionCode.EXIT, -1, "退出失败，不做处理");
                }
            }
        });

        // Starts the SDK. The init outcome comes back through the InitNotifier registered above.
        Sdk.getInstance().init(mActivity, productCode, productKey);
    }

    /**
     * Builds the LOGIN payload map. The "" + concatenation turns a null uid, platformUsername or
     * channel type into the text "null". The other fields go in as returned and may be null.
     * Consumers must read the keys exactly as spelled here, for example channelTyp.
     */
    private void banMaLogin_CB(UserInfo userInfo) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("uid", "" + userInfo.getUID());
        map.put("username", userInfo.getUserName());
        map.put("token", userInfo.getToken());
        map.put("channelToken", userInfo.getChannelToken());
        map.put("age", userInfo.getAge());
        map.put("realName", userInfo.getRealName());
        map.put("extra", userInfo.getExtra());
        map.put("platformUid", userInfo.getPlatformUid());
        map.put("platformUsername", "" + userInfo.getPlatformUsername());
        map.put("parentChannelTyp", "" + Extend.getInstance().getParentChannelType());
        map.put("channelTyp", "" + Extend.getInstance().getChannelType());
        if (callback != null) {
            callback.onSuccess(ActionCode.LOGIN, map);
        }
    }

    /**
     * Kills every running process listed for this app whose pid differs from the current one, then
     * kills the current process last.
     */
    private void killAllProcess(Context context) {
        ActivityManager activityManager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = activityManager
                .getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo runningAppProcessInfo : processes) {
            Log.e(TAG, "AppProcess name==" + runningAppProcessInfo.processName);
            if (runningAppProcessInfo.pid != Process.myPid()) {
                Process.killProcess(runningAppProcessInfo.pid);
            }
        }
        //杀死自身进程
        Process.killProcess(Process.myPid());
    }

    @Override
    public void channelLogin(Context context) {
        // Only starts the channel login UI. The outcome reaches the callback through the
        // LoginNotifier set in init.
        User.getInstance().login((Activity) context);
    }

    /**
     * channel pay
     *
     * @param context
     */
    @Override
    public void channelPay(Context context, Object object) {
        // A null or empty map returns with no PURCHASE callback. A missing key or an unparsable
        // number throws inside the try and is reported as a failed PURCHASE.
        if (object == null) {
            return;
        }
        try {
            Map<String, Object> payMap = (Map<String, Object>) object;
            if (payMap.size() == 0) {
                return;
            }

            // The role sent with a payment has a fixed party name and no power or profession
            // fields, unlike the role built in submitUserInfoData.
            GameRoleInfo roleInfo = new GameRoleInfo();
            roleInfo.setServerID(payMap.get("serverId").toString()); // 服务器id
            roleInfo.setServerName(payMap.get("serverName").toString()); // 服务器名称
            roleInfo.setGameRoleName(payMap.get("roleName").toString()); // 角色名称
            roleInfo.setGameRoleID(payMap.get("roleId").toString()); // 角色id
            roleInfo.setGameBalance(payMap.get("balance").toString()); // 当前账户游戏币余额
            roleInfo.setVipLevel(payMap.get("vipLevel").toString()); // 当前游戏用户vip等级
            roleInfo.setGameUserLevel(payMap.get("roleLevel").toString()); // 当前游戏用户等级
            roleInfo.setRoleCreateTime(payMap.get("roleCreateTime").toString()); // 角色创建时间
            roleInfo.setPartyName("无"); // 工会、帮派名称

            OrderInfo orderInfo = new OrderInfo();
            orderInfo.setCpOrderID(payMap.get("orderId").toString());
            orderInfo.setGoodsName(payMap.get("productName").toString());
            // buyNum is parsed as an Integer and amount as a Double. Both amount and price take
            // the same value, so buyNum 2 with amount "6.00" gives count 2, amount 6.0 and price
            // 6.0.
            orderInfo.setCount(Integer.valueOf(payMap.get("buyNum").toString()));
            orderInfo.setAmount(Double.valueOf(payMap.get("amount").toString()));
            orderInfo.setGoodsID(payMap.get("productId").toString());//获取商品id
            orderInfo.setGoodsDesc(payMap.get("productDesc").toString());
            orderInfo.setPrice(Double.valueOf(payMap.get("amount").toString()));//价格
            orderInfo.setExtrasParams(payMap.get("extra").toString());
            orderInfo.setCallbackUrl(payMap.get("notifyUrl").toString());

            // 调用支付接口
            Payment.getInstance().pay((Activity) context, orderInfo, roleInfo);
        } catch (Exception e) {
            e.printStackTrace();
            if (callback != null) {
                callback.onFailure(ActionCode.PURCHASE, -1, "支付失败:" + e);
            }
        }
    }

    @Override
    public void submitUserInfoData(Context context, Object stateObject, Object submitDataObject) {
        // The cast requires a HashMap. Every key read below must be present, or toString throws
        // NullPointerException. Unlike channelPay, nothing here catches it, so it reaches the
        // caller.
        Map<String, Object> dataMap = (HashMap<String, Object>) submitDataObject;

        GameRoleInfo role = new GameRoleInfo();
        role.setServerID(dataMap.get("serverId").toString()); // 服务器id
        role.setServerName(dataMap.get("serverName").toString()); // 服务器名称
        role.setGameRoleName(dataMap.get("roleName").toString()); // 角色名称
        role.setGameRoleID(dataMap.get("roleId").toString()); // 角色id
        role.setGameBalance(dataMap.get("balance").toString()); // 当前账户游戏币余额
        role.setVipLevel(dataMap.get("vipLevel").toString()); // 当前游戏用户vip等级
        role.setGameUserLevel(dataMap.get("roleLevel").toString()); // 当前游戏用户等级
        role.setGameRolePower(dataMap.get("power").toString()); // 角色战斗力
        role.setRoleCreateTime(dataMap.get("roleCreateTime").toString()); // 角色创建时间
        role.setPartyName(dataMap.get("partyName").toString()); // 工会、帮派名称
        role.setPartyId(dataMap.get("partyId").toString());
        role.setGameRoleGender(dataMap.get("gameRoleGender").toString()); // 性别
        role.setPartyRoleId(dataMap.get("partyRoleId").toString()); // 角色工会id
        role.setPartyRoleName(dataMap.get("partyRoleName").toString());
        role.setProfessionId(dataMap.get("professionId").toString());
        role.setProfession(dataMap.get("profession").toString());
        role.setFriendlist("无");

        // 状态 1 按新建角色上报，2、3 按非新建上报，其余不上报
        if ((Integer) stateObject == 1) {
            User.getInstance().setGameRoleInfo((Activity) context, role, true);
        } else if ((Integer) stateObject == 2 || (Integer) stateObject == 3) {
            User.getInstance().setGameRoleInfo((Activity) context, role, false);
        }
    }

    /**
     * 注销账号
     *
     * @param activity
     */
    public void logout(final Activity activity) {
        // The logout result reaches the callback as LOGOUT through the LogoutNotifier, but only on
        // success.
        User.getInstance().logout(activity);
    }


    /**
     * 退出游戏
     *
     * @param context
     */
    @Override
    public void quitGame(Context context) {
        // Both branches end in Sdk.exit, whose outcome goes to the ExitNotifier. Choosing Cancel
        // in the game dialog has no listener and only closes it.
        if (QuickSDK.getInstance().isShowExitDialog()) {
            //显示渠道退出界面
            Sdk.getInstance().exit((Activity) context);
        } else {
            //游戏显示退出界面
            new AlertDialog.Builder(context)
                    .setTitle("退出")
                    .setMessage("是否退出游戏?")
                    .setPositiveButton("确定",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    Sdk.getInstance().exit((Activity) context);
                                }
                            })
                    .setNegativeButton("取消", null).show();
        }
    }

    /**
     * 是否存在渠道退出界面
     */
    public boolean hadPlatformQuitUI() {
        Log.e(TAG, "渠道是否有退出框 hadPlatformQuitUI：" + QuickSDK.getInstance().isShowExitDialog());
        // Reads the same SDK flag that quitGame uses to decide which exit UI to show.
        return QuickSDK.getInstance().isShowExitDialog();
    }


    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        // The activity argument is not used; only the request results are forwarded.
        Sdk.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * channel onCreate
     *
     * @param activity
     */
    protected void onCreate(Activity activity) {
        // This and the following protected methods each forward one Activity lifecycle event to
        // the SDK under the same name.
        Sdk.getInstance().onCreate(activity);
    }


    /**
     * channel onStart
     *
     * @param activity
     */
    protected void onStart(Activity activity) {
        Sdk.getInstance().onStart(activity);
    }

    /**
     * channel onRestart
     *
     * @param activity
     */
    protected void onRestart(Activity activity) {
        Sdk.getInstance().onRestart(activity);
    }

    /**
     * channel onPause
     *
     * @param activity
     */
    protected void onPause(Activity activity) {
        Sdk.getInstance().onPause(activity);
    }


    /**
     * channel onResume
     *
     * @param activity
     */
    protected void onResume(Activity activity) {
        Sdk.getInstance().onResume(activity);
    }

    /**
     * channel onStop
     *
     * @param activity
     */
    protected void onStop(Activity activity) {
        Sdk.getInstance().onStop(activity);
    }

    /**
     * channel onDestroy
     *
     * @param activity
     */
    protected void onDestroy(Activity activity) {
        Sdk.getInstance().onDestroy(activity);
    }


    /**
     * channel onNewIntent
     *
     * @param activity
     * @param intent
     */
    protected void onNewIntent(Activity activity, Intent intent) {
        // Only the intent is forwarded; the activity argument is not used.
        Sdk.getInstance().onNewIntent(intent);
    }


    /**
     * channel onActivityResult
     *
     * @param activity
     * @param requestCode
     * @param resultCode
     * @param data
     */
    protected void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        Sdk.getInstance().onActivityResult(activity, requestCode, resultCode, data);
    }

    /**
     * get channel sdk version
     *
     * @return channel sdk version
     */
    @Override
    public String getChannelSdkVersion() {
        // A fixed string, not read from the SDK at runtime.
        return "2.7.4_20230322";
    }


}
