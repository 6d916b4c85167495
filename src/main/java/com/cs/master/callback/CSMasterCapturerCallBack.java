package com.cs.master.callback;

/**
 * Told when the channel has captured the screen.
 */
public interface CSMasterCapturerCallBack {
    void caputureImage();
}
