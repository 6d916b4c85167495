/*
 * Drives JsonParseUtil under Robolectric: login replies are parsed into a user or an error, users
 * are written as JSON, and maps become token JSON. The callback keeps only the most recent user
 * and error, so each step asserts right after its call, and a value left over from an earlier call
 * shows that a later call did not change it.
 */
package com.cs.master.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;

import com.cs.master.callback.CSMasterCallBack;
import com.cs.master.entity.CSMasterErrorInfo;
import com.cs.master.entity.user.CSMasterGotUserInfo;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class JsonParseUtilTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private CSMasterGotUserInfo user;
    private CSMasterErrorInfo error;
    /**
     * Overwrites user or error on each call, so the fields always hold the most recent result.
     */
    private final CSMasterCallBack<CSMasterGotUserInfo> callBack = new CSMasterCallBack<CSMasterGotUserInfo>() {
        @Override
        public void onSuccess(CSMasterGotUserInfo info) {
            user = info;
        }

        @Override
        public void onFailed(CSMasterErrorInfo errorInfo) {
            error = errorInfo;
        }
    };

    @Test
    public void loginResponseBranches() throws Exception {
        // The code 1 form with a data object succeeds. As a side effect, its jwt_token is saved
        // under cs9_jwt_token and the user becomes CSMasterUtil.currentLoginUser.
        JsonParseUtil.parseLoginResponse(app, "{\"code\":1,\"data\":{\"user_id\":\"42\",\"game_id\":\"1071\","
                + "\"company_id\":3,\"jwt_token\":\"jwt\",\"register_time\":\"2026-01-02 03:04:05\"}}", callBack);
        assertEquals("42", user.getUser_id());
        assertEquals("1071", user.getGameId());
        assertEquals(3, user.getCompany_id());
        assertEquals("jwt", SharedPreferenceUtil.getPreference(app, "cs9_jwt_token", ""));
        assertEquals(user, CSMasterUtil.currentLoginUser);
        assertFalse(user.getRegister_time().isEmpty());

        // A flat reply with status 0 and no data object is also a success.
        JsonParseUtil.parseLoginResponse(app, "{\"status\":0,\"user_id\":\"43\"}", callBack);
        assertEquals("43", user.getUser_id());

        // Any other code fails with -100103. The message is the code and msg run together, so 1002
        // and "expired" give "1002expired".
        JsonParseUtil.parseLoginResponse(app, "{\"code\":1002,\"msg\":\"expired\"}", callBack);
        assertEquals(-100103, error.getErrorCode());
        assertEquals("1002expired", error.getErrorMsg());
        // A failure leaves the earlier user from "43" in place.
        assertEquals("43", user.getUser_id());

        // Reset so that the next assertion proves that this very call failed.
        error = null;
        // Even with code 1, a data object that carries a platform field ends in the fixed failure
        // message and not in a user.
        JsonParseUtil.parseLoginResponse(app, "{\"code\":1,\"data\":{\"user_id\":\"44\",\"platform\":\"web\"}}", callBack);
        assertEquals("登录失败", error.getErrorMsg());
        error = null;
        // A body that is not JSON fails with the same message and no exception escapes.
        JsonParseUtil.parseLoginResponse(app, "<html>502</html>", callBack);
        assertEquals("登录失败", error.getErrorMsg());
        assertEquals("43", user.getUser_id());
    }

    @Test
    public void toJsonWritesTheUserAndGetJsonTokenDropsNullValues() throws Exception {
        // A null user writes as an empty object.
        assertEquals("{}", JsonParseUtil.toJson(null));
        CSMasterGotUserInfo info = new CSMasterGotUserInfo();
        info.setUser_id("42");
        info.setPay_times(2);
        // The extra text holds an escaped backslash and must come back as the same string, not as
        // a nested object.
        info.setExtra("{\"vip\":\"a\\\\b\"}");
        JSONObject json = new JSONObject(JsonParseUtil.toJson(info));
        assertEquals("42", json.getString("user_id"));
        assertEquals(info.getExtra(), json.getString("extra"));
        assertEquals(2, json.getInt("pay_times"));

        Map<String, Object> map = new HashMap<String, Object>();
        map.put("uid", "u1");
        // A null map value is dropped, so the key is absent from the token rather than written as
        // null.
        map.put("age", null);
        JSONObject token = new JSONObject(JsonParseUtil.getJsonToken(map));
        assertEquals("u1", token.getString("uid"));
        assertFalse(token.has("age"));
    }
}
