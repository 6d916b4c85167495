package com.lib.csmaster.sdk;

import android.content.Context;

/**
 * What the platform SDK asks of a channel SDK. Results come back through the callback given to
 * init.
 */
public interface IChannel {
    void init(Context context, Object object, ChannelResultCallback mCallback);

    void channelLogin(Context context);

    void channelPay(Context context, Object object);

    void submitUserInfoData(Context context, Object stateObject, Object submitDataObject);

    void quitGame(Context context);

    String getChannelSdkVersion();
}
