package com.lib.csmaster.sdk;

/**
 * Where a channel reports every result, named by its ActionCode.
 */
public interface ChannelResultCallback {
    void onSuccess(ActionCode actionCode, Object result);

    void onFailure(ActionCode actionCode, int errorCode, String errorMsg);
}
