/*
 * Forms the base that channel SDKs extend: it keeps the game's callbacks, reads sdk.properties and
 * sends login checks, orders and role reports to the platform server. initApplication keeps the
 * CSMasterConfig, and initGameActivity must run before any request, since it loads the channel's
 * keys and the platform address. Each request builds a map from platformParams plus its own
 * fields. post turns that map into JSON and sends it through request from a new thread, and the
 * answer goes back on the main thread to a PlatformResponse, which parses it and calls the game's
 * callback. CSMasterUtil.currentLoginUser is shared state: while it is set, its user_id goes into
 * every request, and logout clears it.
 */
package com.cs.master.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.cs.master.callback.CSMasterCallBack;
import com.cs.master.callback.CSMasterCapturerCallBack;
import com.cs.master.callback.CSMasterInitCallBack;
import com.cs.master.callback.CSMasterQuitCallBack;
import com.cs.master.contacts.CSMasterGameAction;
import com.cs.master.entity.CSMasterConfig;
import com.cs.master.entity.CSMasterErrorInfo;
import com.cs.master.entity.CSMasterSDKConfigInfo;
import com.cs.master.entity.pay.CSMasterCpPayInfo;
import com.cs.master.entity.pay.CSMasterGotPayInfo;
import com.cs.master.entity.user.CSMasterCpUserInfo;
import com.cs.master.entity.user.CSMasterGotUserInfo;
import com.cs.master.entity.user.CSMasterPlatformSubUserInfo;
import com.cs.master.utils.CSMasterUtil;
import com.cs.master.utils.ConfigUtil;
import com.cs.master.utils.DeviceId;
import com.cs.master.utils.JsonParseUtil;
import com.cs.master.utils.LogUtil;
import com.cs.master.widget.CSFloatViewManager;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The platform SDK that each channel subclasses. It keeps the game's callbacks and talks to the
 * platform server: the check of a channel login, the order before a payment and the role reports.
 * Requests go out off the UI thread; their answers come back on it.
 */
public abstract class CSMasterBaseSDK {
    /**
     * Result pairs for CSMasterInitCallBack: each code goes with the message constant after it, 1
     * for success and -100001 for failure.
     */
    public static final int CSCODE_INIT_SUCCESS = 1;
    public static final String CSMSG_INIT_SUCCESS = "初始化成功";
    public static final int CSCODE_INIT_FAIL = -100001;
    public static final String CSMSG_INIT_FAIL = "初始化失败";

    /**
     * Tag for the error logs of platform requests; the info logs go through LogUtil.i without it.
     */
    private static final String TAG = "CSMasterBaseSDK";
    /**
     * The key of the platform server's address in sdk.properties.
     */
    private static final String PLATFORM_URL = "platform_url";

    /**
     * Set by initGameActivity and null until then.
     */
    protected Activity mActivity;
    /**
     * Kept from initApplication; it is public, so channel code can read it directly.
     */
    public CSMasterConfig masterConfig;
    /**
     * Loaded by initGameActivity; while it is still null, platformParams sends an empty game name.
     */
    protected CSMasterSDKConfigInfo configInfo;
    /**
     * Stored by login here, and the pay callback by doPayBySDK; the base class never calls either
     * one itself.
     */
    protected CSMasterCallBack<CSMasterGotUserInfo> loginCallBack;
    protected CSMasterCallBack<Bundle> payCallBack;
    protected CSMasterCapturerCallBack capturerCallback;
    /**
     * Prefix of every request URL, from the platform_url key. Until initGameActivity sets it, it
     * is null, the URL has no protocol, and request returns an empty body.
     */
    private String platformUrl;

    /**
     * The keys of sdk.properties that the channel needs.
     */
    public abstract String[] getConfigKeys();

    /**
     * Only submitUserInfo uses this; the login and order methods take the channel name as an
     * argument instead.
     */
    public abstract String getChannelName();

    /**
     * Sent as channel_version in every login request.
     */
    public abstract String getPlatformVersion();

    /**
     * Called from the Application, before any activity.
     */
    public void initApplication(Context context, CSMasterConfig config) {
        this.masterConfig = config;
    }

    public void initGameActivity(Activity activity) {
        loadConfig(activity);
    }

    /**
     * Loads the config the same way as the one-argument form; the init callback is not invoked
     * here.
     */
    public void initGameActivity(Activity activity, CSMasterInitCallBack initCallBack) {
        loadConfig(activity);
    }

    private void loadConfig(Activity activity) {
        mActivity = activity;
        // Reads only the channel's own keys; a second, separate call reads the platform address,
        // so platform_url need not be among them.
        configInfo = ConfigUtil.loadConfig(activity, getConfigKeys());
        // If the map has no platform_url entry, get gives null, and every later request is left
        // without a valid URL.
        platformUrl = ConfigUtil.loadConfig(activity, new String[]{PLATFORM_URL}).getSdkConfigMap().get(PLATFORM_URL);
        LogUtil.i("config read, error code " + configInfo.getErrorCode() + ", platform " + platformUrl);
    }

    public void onCreate(Context context) {
        LogUtil.i("onCreate");
    }

    public void login(Context context, CSMasterCallBack<CSMasterGotUserInfo> callBack) {
        // Only records the callback; no request is made here.
        this.loginCallBack = callBack;
    }

    public void logout(Context context, CSMasterCallBack<String> logoutCallBack) {
        // Clearing the shared user stops platformParams from adding user_id to later requests; the
        // logout callback is not called here.
        CSMasterUtil.currentLoginUser = null;
    }

    public void doPayBySDK(Context context, CSMasterCpPayInfo cpPayInfo, CSMasterCallBack<Bundle> payCallBack) {
        // Only records the callback; no order is placed here.
        this.payCallBack = payCallBack;
    }

    /**
     * Every role report goes to the platform; the channel subclass passes on those its channel
     * takes.
     */
    public void submitUserInfo(Context context, CSMasterGameAction gameAction, CSMasterPlatformSubUserInfo info) {
        // The channel here comes from getChannelName, while login and order take it from their
        // caller.
        Map<String, Object> params = platformParams(getChannelName());
        // Sent as the enum's name, for example LEVEL_UP; a null action throws NullPointerException
        // before anything is sent.
        params.put("action", gameAction.name());
        params.put("user_name", info.getUserName());
        params.put("role_id", info.getRoleId());
        params.put("role_name", info.getRoleName());
        // The game level goes under role_level, as in orderParams.
        params.put("role_level", info.getGameLevel());
        params.put("role_create_time", info.getRoleCTime());
        params.put("zone_id", info.getZoneId());
        params.put("zone_name", info.getZoneName());
        params.put("power", info.getPower());
        params.put("vip_level", info.getVipLevel());
        params.put("balance", info.getBalance());
        params.put("cp_sign", info.getCpSign());
        params.put("cp_timestamp", info.getCpTimestamp());
        params.put("cp_sign_mode", info.getCpSignMode());
        // The answer is only logged; the game gets no result for a role report.
        post("/role/report", params, new PlatformResponse() {
            @Override
            public void onResponse(String body) {
                try {
                    JSONObject result = new JSONObject(body);
                    // optInt gives 0 when code is missing, so only an explicit 1 counts as
                    // accepted.
                    if (result.optInt("code") == 1) {
                        LogUtil.i("role report accepted");
                        return;
                    }
                    LogUtil.e(TAG, "role report refused: " + result.optString("msg"));
                } catch (JSONException e) {
                    // Also reached when request failed: its empty body is not valid JSON, so new
                    // JSONObject throws.
                    LogUtil.e(TAG, "role report failed: " + e);
                }
            }
        });
    }

    public void setFloatViewSwitchAccountListener(Context context, CSMasterCallBack<CSMasterGotUserInfo> switchAccountListener) {
        LogUtil.i("switch account listener set");
    }

    /**
     * Whether the channel shows a quit screen of its own.
     */
    public boolean hadPlatformQuitUI() {
        return false;
    }

    /**
     * Without a quit screen of the channel's, the quit is confirmed at once.
     */
    public void quit(Context context, CSMasterQuitCallBack quitCallBack) {
        // cancel is never called here; a null callback throws NullPointerException.
        quitCallBack.quit();
    }

    public void destroySDK(Context context) {
        // Removes the floating view before the SDK shuts down.
        CSFloatViewManager.getInstance().destroyFloatView(context);
        LogUtil.i("destroySDK");
    }

    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        LogUtil.i("onRequestPermissionsResult " + requestCode);
    }

    public void onResume(Context context) {
        LogUtil.i("onResume");
    }

    public void onStart(Context context) {
        LogUtil.i("onStart");
    }

    public void onStop(Context context) {
        LogUtil.i("onStop");
    }

    public void onRestart(Context context) {
        LogUtil.i("onRestart");
    }

    public void onNewIntent(Context context, Intent intent) {
        LogUtil.i("onNewIntent");
    }

    public void onPause(Context context) {
        LogUtil.i("onPause");
    }

    public void onDestroy(Context context) {
        LogUtil.i("onDestroy");
    }

    public void onActivityResult(Context context, int requestCode, int resultCode, Intent data) {
        LogUtil.i("onActivityResult " + requestCode + " " + resultCode);
    }

    /**
     * Has the platform check a channel login (the old way, without an app id).
     */
    public void onGotUserInfo(Activity activity, String channelName, Map<String, String> channelUser,
                              CSMasterCallBack<CSMasterGotUserInfo> callBack) {
        // Posts to /user/login; requestLogin delivers the result to callBack on the main thread.
        requestLogin(activity, loginParams(activity, channelName, channelUser), callBack);
    }

    /**
     * Has the platform check a channel login the new way, with the app id; the platform then
     * issues the jwt_token that later orders carry.
     */
    public void onGotUserInfoNewChannel(Activity activity, String channelName, Map<String, String> channelUser,
                                        String appId, CSMasterCallBack<CSMasterGotUserInfo> callBack) {
        Map<String, Object> params = loginParams(activity, channelName, channelUser);
        // Put after loginParams, so it replaces any app_id that the channel user map carried.
        params.put("app_id", appId);
        requestLogin(activity, params, callBack);
    }

    /**
     * Has the platform create the order for a payment (the old way).
     */
    public void onGotOrderInfo(Context context, String channelName, CSMasterCpPayInfo cpPayInfo,
                               Map<String, Object> params, CSMasterCallBack<CSMasterGotPayInfo> callBack) {
        // orderParams writes into the caller's params map, so that map must be mutable and not
        // null.
        requestOrder(orderParams(channelName, cpPayInfo, params), callBack);
    }

    /**
     * Has the platform create the order the new way, with the app id and the jwt_token of the
     * login.
     */
    public void onGotOrderInfoNewChannel(Activity activity, String channelName, CSMasterCpPayInfo cpPayInfo,
                                         Map<String, Object> params, String appId, String jwtToken,
                                         CSMasterCallBack<CSMasterGotPayInfo> callBack) {
        // order is the same map object as params, so the caller's map also gains app_id and
        // jwt_token.
        Map<String, Object> order = orderParams(channelName, cpPayInfo, params);
        order.put("app_id", appId);
        order.put("jwt_token", jwtToken);
        requestOrder(order, callBack);
    }

    /**
     * Order matters: channel user fields may replace channel, game or user_id from platformParams,
     * while device_id and channel_version, put last, always win over same-named channel fields.
     */
    private Map<String, Object> loginParams(Activity activity, String channelName, Map<String, String> channelUser) {
        Map<String, Object> params = platformParams(channelName);
        params.putAll(channelUser);
        params.put("device_id", DeviceId.getNewDeviceId(activity));
        params.put("channel_version", getPlatformVersion());
        return params;
    }

    /**
     * Merges into the caller's map: the platform fields replace same-named entries that the caller
     * put, and the order fields below replace those in turn; a caller entry amount="1" ends up as
     * cpPayInfo's amount.
     */
    private Map<String, Object> orderParams(String channelName, CSMasterCpPayInfo cpPayInfo, Map<String, Object> params) {
        params.putAll(platformParams(channelName));
        CSMasterCpUserInfo cpUserInfo = cpPayInfo.getCpUserInfo();
        // Without a role the four role keys are left out rather than sent as null.
        if (cpUserInfo != null) {
            params.put("user_name", cpUserInfo.getUserName());
            params.put("role_id", cpUserInfo.getRoleId());
            params.put("role_name", cpUserInfo.getRoleName());
            params.put("role_level", cpUserInfo.getGameLevel());
        }
        // amount is a String and ratio and count are ints, each sent as it is.
        params.put("amount", cpPayInfo.getAmount());
        params.put("ratio", cpPayInfo.getRatio());
        params.put("count", cpPayInfo.getCount());
        params.put("product_id", cpPayInfo.getProductId());
        params.put("product_name", cpPayInfo.getProductName());
        params.put("app_name", cpPayInfo.getAppName());
        params.put("zone_id", cpPayInfo.getZoneId());
        params.put("zone_name", cpPayInfo.getZoneName());
        params.put("terminal_id", cpPayInfo.getTerminalId());
        params.put("extra", cpPayInfo.getExtraData());
        return params;
    }

    /**
     * What every request carries: the channel, the game and the platform user, once there is one.
     */
    private Map<String, Object> platformParams(String channelName) {
        // A new map on each call, so no two requests share params.
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("channel", channelName);
        // The game is sent as an empty string while configInfo is still null.
        params.put("game", configInfo == null ? "" : configInfo.getGameName());
        if (CSMasterUtil.currentLoginUser != null) {
            // Put whenever a user is set, even when that user's id is null.
            params.put("user_id", CSMasterUtil.currentLoginUser.getUser_id());
        }
        return params;
    }

    private void requestLogin(final Context context, Map<String, Object> params,
                              final CSMasterCallBack<CSMasterGotUserInfo> callBack) {
        post("/user/login", params, new PlatformResponse() {
            @Override
            public void onResponse(String body) {
                try {
                    // parseLoginResponse receives the callback; a JSONException that it throws
                    // becomes the -100103 failure below.
                    JsonParseUtil.parseLoginResponse(context, body, callBack);
                } catch (JSONException e) {
                    callBack.onFailed(new CSMasterErrorInfo(-100103, "登录失败"));
                }
            }
        });
    }

    private void requestOrder(Map<String, Object> params, final CSMasterCallBack<CSMasterGotPayInfo> callBack) {
        post("/pay/order", params, new PlatformResponse() {
            @Override
            public void onResponse(String body) {
                try {
                    JSONObject result = new JSONObject(body);
                    // Code 1 means the order was made; any other code, 0 when missing, is passed
                    // on with the server's msg.
                    if (result.optInt("code") == 1) {
                        callBack.onSuccess(JsonParseUtil.parsePayResponse(body));
                    } else {
                        callBack.onFailed(new CSMasterErrorInfo(result.optInt("code"), result.optString("msg")));
                    }
                } catch (JSONException e) {
                    // Also the outcome when the request failed, since its empty body is not JSON.
                    callBack.onFailed(new CSMasterErrorInfo(-100201, "下单失败"));
                }
            }
        });
    }

    /**
     * Runs on the main thread with the raw answer body.
     */
    private interface PlatformResponse {
        /**
         * The body of the platform's answer, or "" when the request failed.
         */
        void onResponse(String body);
    }

    /**
     * Posts the params as JSON to the platform server off the UI thread, and hands its answer to
     * the response on the UI thread.
     */
    private void post(final String path, Map<String, Object> params, final PlatformResponse response) {
        // The params become JSON now, on the calling thread, so changes to the map after post
        // returns are not sent.
        final String json = JsonParseUtil.getJsonToken(params);
        // Bound to the main looper, so the answer runs on the UI thread whatever thread called
        // post.
        final Handler handler = new Handler(Looper.getMainLooper());
        // A new thread for each request, so several can run at once and their answers may come
        // back in any order.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // request catches IOException and returns an empty body, which still reaches the
                // response.
                final String body = request(path, json);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        response.onResponse(body);
                    }
                });
            }
        }).start();
    }

    private String request(String path, String json) {
        HttpURLConnection connection = null;
        try {
            LogUtil.i("platform " + path + " " + json);
            // The path is appended to platformUrl; with a null platformUrl the URL has no protocol
            // and throws MalformedURLException, an IOException caught below.
            connection = (HttpURLConnection) new URL(platformUrl + path).openConnection();
            // Connecting and each read wait at most 10000 ms; a timeout is an IOException and ends
            // in the empty body.
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            OutputStream out = connection.getOutputStream();
            out.write(json.getBytes("UTF-8"));
            // Closing the output ends the request body; getResponseCode below then waits for the
            // status.
            out.close();
            // Below 400 the normal stream is read; a 4xx or 5xx answer's body comes from the error
            // stream, so callers still parse the server's reply.
            InputStream in = connection.getResponseCode() < 400 ? connection.getInputStream() : connection.getErrorStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // Copies the body in chunks of up to 4096 bytes until read returns -1 at the end of
            // the stream.
            for (int n; (n = in.read(buffer)) != -1; ) {
                body.write(buffer, 0, n);
            }
            in.close();
            LogUtil.i("platform " + path + " answered " + body.toString("UTF-8"));
            // Decoded as UTF-8 whatever charset the server declares.
            return body.toString("UTF-8");
        } catch (IOException e) {
            LogUtil.e(TAG, "platform " + path + " failed: " + e);
            // An empty body is how the PlatformResponse learns that the request failed.
            return "";
        } finally {
            if (connection != null) {
                // Runs on success and failure alike and releases the connection.
                connection.disconnect();
            }
        }
    }
}
