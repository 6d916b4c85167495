package com.quicksdk;

import android.app.Application;
import android.util.Log;

/**
 * Stand-in for the channel SDK's Application: it only logs its start.
 */
public class QuickSdkApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        Log.i(Sdk.TAG, "application created");
    }
}
