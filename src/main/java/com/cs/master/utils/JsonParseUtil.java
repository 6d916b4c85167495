/*
 * Converts server JSON for login and payment into SDK beans, and converts beans and maps back into
 * JSON text. parseLoginResponse accepts two response shapes: user fields nested under "data" when
 * code is 1, or fields at the top level when status is 0. Both shapes go through
 * loginData2UserBean, which fills the bean, makes it the current login user, saves the raw object
 * to shared preferences and reports success through the callback. Login failures are reported
 * through callBack.onFailed with code -100103 rather than thrown; only empty input throws a
 * JSONException. Date fields are turned into epoch seconds through one shared SimpleDateFormat.
 */
package com.cs.master.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.cs.master.callback.CSMasterCallBack;
import com.cs.master.entity.CSMasterErrorInfo;
import com.cs.master.entity.pay.CSMasterGotPayInfo;
import com.cs.master.entity.user.CSMasterGotUserInfo;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonParseUtil {

    /**
     * The log tag is taken from JSONObject's class name, so it reads "JSONObject", not this
     * class's name.
     */
    private static final String TAG = JSONObject.class.getSimpleName();
    /**
     * Shared by every date2TimeStamp call, which reapplies its pattern before each parse. It
     * parses in the device's default time zone.
     */
    private static SimpleDateFormat sdf = new SimpleDateFormat();

    /**
     * 解析登录数据
     *
     * @param jsonString [jsonString 从后台获取的数据]
     * @return [返回实体CSMasterGotUserInfo]
     * @throws JSONException [jsonString为空时,抛出异常]
     */
    public static CSMasterGotUserInfo parseLoginResponse(Context context,
                                                         String jsonString,
                                                         CSMasterCallBack<CSMasterGotUserInfo> callBack) throws JSONException {
        // Empty input throws before the callback is touched. Every other path calls the callback,
        // so callBack must not be null.
        if (TextUtils.isEmpty(jsonString)) {
            throw new JSONException("");
        }
        try {
            Log.e("libMaster", "parseLoginResponse jsonString length:" + jsonString.length());
            CSMasterGotUserInfo userBean = new CSMasterGotUserInfo();

            JSONObject resultJson = new JSONObject(jsonString);

            // optInt also turns a numeric string into a number, so "code":"1" matches just like
            // "code":1. The status is then stored in its string form, "1".
            if (resultJson.has("code") && resultJson.optInt("code") == 1) {
                // code 为 1 时，用户数据在 data 字段中
                String status = resultJson.getString("code");
                userBean.setStatus(status);

                // getString on an object value returns its JSON text, so this test only checks
                // that "data" is present and not empty. If "data" is not an object, optJSONObject
                // returns null; the first field read in loginData2UserBean then throws inside its
                // own try, and the login is reported as failed.
                if (resultJson.has("data") && (!TextUtils.isEmpty(resultJson.getString("data")))) {
                    JSONObject data = resultJson.optJSONObject("data");

                    loginData2UserBean(context, callBack, userBean, data);
                } else {
                    callBack.onFailed(new CSMasterErrorInfo(-100103, "登录失败"));
                }
            } else if (resultJson.has("status") && resultJson.optInt("status") == 0) {
                //兼容新的 status
                String status = resultJson.getString("status");
                userBean.setStatus(status);

                loginData2UserBean(context, callBack, userBean, resultJson);
            } else {
                // Code and message are joined with no separator, so code 2 and msg "bad" give
                // "2bad". Only when both are missing does the default text apply.
                String errorinfo = resultJson.optString("code") + resultJson.optString("msg");
                if (TextUtils.isEmpty(errorinfo)) {
                    errorinfo = "登录失败";
                }

                callBack.onFailed(new CSMasterErrorInfo(-100103, errorinfo));
            }
            // The bean is returned in all three branches, including those that already called
            // onFailed. null is returned only when this method's own parsing throws.
            return userBean;
        } catch (Exception e) {
            Log.e("libMaster", "parseLoginResponse:" + e.toString());
            callBack.onFailed(new CSMasterErrorInfo(-100103, "登录失败"));
        }
        return null;
    }

    /**
     * The outer catch handles every exception, so a parse problem never reaches the caller.
     * Because currentLoginUser is assigned near the end, a failure part-way leaves the previous
     * current user in place.
     */
    private static void loginData2UserBean(Context context,
                                           CSMasterCallBack<CSMasterGotUserInfo> callBack,
                                           CSMasterGotUserInfo userBean,
                                           JSONObject data) throws JSONException {
        try {
            userBean.setToken(data.optString("token"));
            userBean.setAge(data.optInt("age"));
            userBean.setUserName(data.optString("username"));
            userBean.setMonney(data.optInt("money"));
            userBean.setTimestamp(data.optString("timestamp"));
            userBean.setGameId(data.optString("game_id"));
            userBean.setCompany_id(data.optInt("company_id"));
            if (data.has("channel_uid")) {
                userBean.setChanenelUid(data.optString("channel_uid"));
            }
            // When both spellings are present, channelUid wins because it is applied second.
            if (data.has("channelUid")) {
                userBean.setChanenelUid(data.optString("channelUid"));
            }

            if (data.has("pay_times")) {
                userBean.setPay_times(data.optInt("pay_times"));
            } else {
                userBean.setPay_times(0);
            }

            // Only a true value is applied; false or a missing key leaves the bean's own default.
            if (data.has("register")) {
                boolean isNewRegister = data.optBoolean("register");
                if (isNewRegister) {
                    userBean.setRegister(isNewRegister);
                }
            }

            //user_id
            if (data.has("user_id") && data.get("user_id") != null) {
                userBean.setUser_id(data.optString("user_id"));
            } else {
                userBean.setUser_id("");
            }
            //是否含有 jwt_token
            if (data.has("jwt_token") && data.get("jwt_token") != null) {
                //保存jwt到本地
                SharedPreferenceUtil.savePreference(context, "cs9_jwt_token", data.optString("jwt_token"));
                userBean.setJwt_token(data.optString("jwt_token"));
            } else {
                userBean.setJwt_token("");
            }

            if (data.has("session_id")) {
                userBean.setSession_id(data.optString("session_id"));
            } else {
                userBean.setSession_id("");
            }
            if (data.has("referer") && data.get("referer") != null) {
                userBean.setReferer(data.optString("referer"));
            } else {
                userBean.setReferer("");
            }

            if (data.has("extra") && data.get("extra") != null) {
                userBean.setExtra(data.optString("extra"));
            } else {
                userBean.setExtra("");
            }
            if (data.has("channel_data") && data.get("channel_data") != null) {
                userBean.setChannel_data(data.optString("channel_data"));
            } else {
                userBean.setChannel_data("");
            }
            if (data.has("platform")) {
                // getInt, unlike the optInt used for other fields, throws on a non-numeric value.
                // The catch below then ends the method before the remaining fields and reports
                // the login as failed.
                userBean.setPlatform(data.getInt("platform"));
            } else {
                userBean.setPlatform(0);
            }

            if (data.has("is_ad_user")) {
                // getInt is used here as for platform, so a non-numeric is_ad_user also ends the
                // method and reports failure.
                userBean.setIs_ad_user(data.getInt("is_ad_user"));
            } else {
                userBean.setIs_ad_user(0);
            }

            if (data.has("is_bind_mobile")) {
                userBean.setIs_bind_mobile(data.optInt("is_bind_mobile"));
            } else {
                userBean.setIs_bind_mobile(0);
            }

            if (data.has("is_register")) {
                userBean.setIs_register(data.optInt("is_register"));
            } else {
                userBean.setIs_register(0);
            }

            if (data.has("user_id_token")) {
                userBean.setUser_id_token(data.optString("user_id_token"));
            } else {
                userBean.setUser_id_token("");
            }

            // No has() check is needed: a missing register_time gives "" from optString, and
            // date2TimeStamp returns "" for it.
            userBean.setRegister_time(date2TimeStamp(data.optString("register_time"), "yyyy-MM-dd HH:mm:ss"));
            if (data.has("last_login_time")) {
                userBean.setLast_login_time(date2TimeStamp(data.optString("last_login_time"), "yyyy-MM-dd HH:mm:ss"));
            } else {
                userBean.setLast_login_time("");
            }
            //设置当前登录用户
            CSMasterUtil.currentLoginUser = userBean;
            // The raw JSON object is saved, not the bean, so fields the bean does not map are kept
            // in the stored record.
            SharedPreferenceUtil.savePreference(context, "cs_current_login_user", data.toString());
            // onSuccess runs inside the try, so an exception thrown by the callback itself is
            // caught and also triggers onFailed.
            callBack.onSuccess(userBean);
        } catch (Exception e) {
            Log.e(TAG, "登录返回 e:" + e.toString());
            callBack.onFailed(new CSMasterErrorInfo(-100103, "登录失败"));
        }
    }

    private static String date2TimeStamp(
            String date_str,
            String format) {
        // Returns epoch seconds as text. For example, a time ten seconds after the epoch in the
        // default zone gives "10". Empty or unparseable input gives "".
        if (TextUtils.isEmpty(date_str))
            return "";

        if (TextUtils.isEmpty(format))
            format = "yyyy-MM-dd HH:mm:ss";

        sdf.applyPattern(format);
        try {
            return String.valueOf(sdf.parse(date_str).getTime() / 1000);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return "";
    }

    //将CSMasterGotUserInfo转为Json字符串
    public static String toJson(CSMasterGotUserInfo obj) {
        // A null bean becomes an empty JSON object, never null.
        if (obj == null)
            return "{}";

        StringBuilder jobj = new StringBuilder();
        jobj.append("{");

        // Keys follow the bean's getters rather than the server's, for example "userName",
        // "monney" and "chanenelUid". Strings are escaped by JSONObject.quote, and null strings
        // are written as "null" inside quotes.
        jobj.append("\"userName\":").append(JSONObject.quote(String.valueOf(obj.getUserName())));//String userName;
        jobj.append(",\"token\":").append(JSONObject.quote(String.valueOf(obj.getToken())));//String token;
        jobj.append(",\"monney\":").append(obj.getMonney());//int monney;
        jobj.append(",\"timestamp\":").append(JSONObject.quote(String.valueOf(obj.getTimestamp())));//String timestamp;
        jobj.append(",\"register_time\":").append(JSONObject.quote(String.valueOf(obj.getRegister_time())));//String register_time;
        jobj.append(",\"extra\":").append(JSONObject.quote(String.valueOf(obj.getExtra())));//String extra;
        // Booleans and ints are written bare, without quotes.
        jobj.append(",\"register\":").append(obj.isRegister());//boolean register;
        jobj.append(",\"session_id\":").append(JSONObject.quote(String.valueOf(obj.getSession_id())));//String session_id;
        jobj.append(",\"pay_times\":").append(obj.getPay_times());//int pay_times;
        jobj.append(",\"chanenelUid\":").append(JSONObject.quote(String.valueOf(obj.getChanenelUid())));//String chanenelUid;
        jobj.append(",\"platform\":").append(obj.getPlatform());//int platform;
        jobj.append(",\"channel_data\":").append(JSONObject.quote(String.valueOf(obj.getChannel_data())));//String  channel_data;
        jobj.append(",\"jwt_token\":").append(JSONObject.quote(String.valueOf(obj.getJwt_token())));//String jwt_token;
        jobj.append(",\"referer\":").append(JSONObject.quote(String.valueOf(obj.getReferer())));//String referer;
        jobj.append(",\"last_login_time\":").append(JSONObject.quote(String.valueOf(obj.getLast_login_time())));//String last_login_time;
        jobj.append(",\"age\":").append(obj.getAge());//int age;
        jobj.append(",\"is_bind_mobile\":").append(obj.getIs_bind_mobile());//int is_bind_mobile;
        jobj.append(",\"is_register\":").append(obj.getIs_register());//int is_register;
        jobj.append(",\"is_ad_user\":").append(obj.getIs_ad_user());//int is_ad_user;
        jobj.append(",\"user_id\":").append(JSONObject.quote(String.valueOf(obj.getUser_id())));//String user_id;
        jobj.append("}");

        return jobj.toString();
    }


    /**
     * 解析充值返回的数据
     *
     * @return CSMasterGotPayInfo,含data中的order_id、extra和notify_url
     * @throws JSONException jsonString为空、不是合法的Json或没有data时抛出
     */
    public static CSMasterGotPayInfo parsePayResponse(String jsonString)
            throws JSONException {
        // Empty input, invalid JSON and a missing "data" object all throw JSONException. Fields
        // missing inside "data" come back as "".
        if (TextUtils.isEmpty(jsonString)) {
            throw new JSONException("");
        }
        CSMasterGotPayInfo payInfo = new CSMasterGotPayInfo();

        JSONObject data = new JSONObject(jsonString).getJSONObject("data");
        payInfo.setOrderId(data.optString("order_id"));
        payInfo.setExtra(data.optString("extra"));
        payInfo.setNotify_url(data.optString("notify_url"));
        return payInfo;
    }

    /**
     * 将map转换为Json字符串
     */
    public static String getJsonToken(Map<String, Object> map) {
        // An entry whose put throws is skipped silently, so the result can hold fewer keys than
        // the map. Android's JSONObject.put removes the key for a null value, so null values are
        // also left out.
        JSONObject obj = new JSONObject();
        for (String key : map.keySet()) {
            try {
                obj.put(key, map.get(key));
            } catch (JSONException e) {
            }
        }
        return obj.toString();
    }
}
