package com.lib.csmaster.sdk;

/**
 * The channel request that a ChannelResultCallback result answers.
 */
public enum ActionCode {
    INIT,
    LOGIN,
    SWITCH,
    LOGOUT,
    EXIT,
    Capturer,
    PURCHASE
}
