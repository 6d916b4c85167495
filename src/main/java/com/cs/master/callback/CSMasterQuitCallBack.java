package com.cs.master.callback;

/**
 * The answer of a quit screen: quit confirmed, or cancelled.
 */
public interface CSMasterQuitCallBack {
    void quit();

    void cancel();
}
