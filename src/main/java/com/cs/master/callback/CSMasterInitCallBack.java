package com.cs.master.callback;

/**
 * The result of the SDK init, with the code and message of CSMasterBaseSDK.
 */
public interface CSMasterInitCallBack {
    void onInitSucces(int code, String msg);

    void onInitFail(int code, String msg);
}
