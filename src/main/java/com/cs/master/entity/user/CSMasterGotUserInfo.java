/*
 * Holds the user that the platform returns from a login, as a bean of getters and setters whose
 * toString gives JSON through JsonParseUtil. While an instance is CSMasterUtil.currentLoginUser,
 * CSMasterBaseSDK adds its user_id to each platform request. Most numeric and flag fields are
 * ints, and only register is a boolean.
 */
package com.cs.master.entity.user;

import com.cs.master.utils.JsonParseUtil;

/**
 * The platform's answer to a login, as JsonParseUtil.parseLoginResponse reads it.
 */
public class CSMasterGotUserInfo {
    private String status;
    private String userName;
    private String token;
    /**
     * An int, so it stays 0 until set.
     */
    private int monney;
    private String timestamp;
    private String register_time;
    private String extra;
    /**
     * A boolean, separate from the int is_register below; the two are set independently.
     */
    private boolean register;
    private String session_id;
    private int pay_times;
    private String chanenelUid;
    private int platform;
    private String channel_data;
    /**
     * The token a new-way login gets from the platform; the game passes it back as jwtToken to
     * onGotOrderInfoNewChannel.
     */
    private String jwt_token;
    private String referer;
    private String last_login_time;
    /**
     * age and the is_ fields below are ints, 0 until set, so read them as numbers, not booleans.
     */
    private int age;
    private int is_bind_mobile;
    private int is_register;
    private int is_ad_user;
    /**
     * Read by platformParams whenever this object is the current login user; a null id is still
     * sent, as a null user_id.
     */
    private String user_id;
    private String user_id_token;
    private String gameId;
    private int company_id;

    /**
     * Each setter stores the value as given, with no checks, so a null String stays null.
     */
    public void setStatus(String status) {
        this.status = status;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public int getMonney() {
        return monney;
    }

    public void setMonney(int monney) {
        this.monney = monney;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getRegister_time() {
        return register_time;
    }

    public void setRegister_time(String register_time) {
        this.register_time = register_time;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public boolean isRegister() {
        return register;
    }

    public void setRegister(boolean register) {
        this.register = register;
    }

    public String getSession_id() {
        return session_id;
    }

    public void setSession_id(String session_id) {
        this.session_id = session_id;
    }

    public int getPay_times() {
        return pay_times;
    }

    public void setPay_times(int pay_times) {
        this.pay_times = pay_times;
    }

    public String getChanenelUid() {
        return chanenelUid;
    }

    public void setChanenelUid(String chanenelUid) {
        this.chanenelUid = chanenelUid;
    }

    public int getPlatform() {
        return platform;
    }

    public void setPlatform(int platform) {
        this.platform = platform;
    }

    public String getChannel_data() {
        return channel_data;
    }

    public void setChannel_data(String channel_data) {
        this.channel_data = channel_data;
    }

    public String getJwt_token() {
        return jwt_token;
    }

    public void setJwt_token(String jwt_token) {
        this.jwt_token = jwt_token;
    }

    public String getReferer() {
        return referer;
    }

    public void setReferer(String referer) {
        this.referer = referer;
    }

    public String getLast_login_time() {
        return last_login_time;
    }

    public void setLast_login_time(String last_login_time) {
        this.last_login_time = last_login_time;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public int getIs_bind_mobile() {
        return is_bind_mobile;
    }

    public void setIs_bind_mobile(int is_bind_mobile) {
        this.is_bind_mobile = is_bind_mobile;
    }

    public int getIs_register() {
        return is_register;
    }

    public void setIs_register(int is_register) {
        this.is_register = is_register;
    }

    public int getIs_ad_user() {
        return is_ad_user;
    }

    public void setIs_ad_user(int is_ad_user) {
        this.is_ad_user = is_ad_user;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getUser_id_token() {
        return user_id_token;
    }

    public void setUser_id_token(String user_id_token) {
        this.user_id_token = user_id_token;
    }

    public String getGameId() {
        return gameId;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    public int getCompany_id() {
        return company_id;
    }

    public void setCompany_id(int company_id) {
        this.company_id = company_id;
    }

    /**
     * Returns JsonParseUtil's JSON text instead of Object's default, so logging a user prints that
     * text.
     */
    @Override
    public String toString() {
        return JsonParseUtil.toJson(this);
    }
}
