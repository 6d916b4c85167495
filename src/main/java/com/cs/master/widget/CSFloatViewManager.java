package com.cs.master.widget;

import android.content.Context;

import com.cs.master.utils.LogUtil;

/**
 * Owns the platform's float view. Nothing in this build shows one, so destroying it only logs.
 */
public class CSFloatViewManager {
    private static final CSFloatViewManager instance = new CSFloatViewManager();

    public static CSFloatViewManager getInstance() {
        return instance;
    }

    public void destroyFloatView(Context context) {
        LogUtil.i("float view destroyed");
    }
}
