package com.obvifen.x3dgame;

import android.content.Context;
import android.util.Log;

import com.supercore.xmaster.entity.SuperMasterConfig;
import com.superlib.xmaster.sdk.SuperMasterApplication;
import com.superlib.xmaster.sdk.SuperMasterSDK;

/**
 * The SDK is configured here at application start, before any activity, so PlatformSdk finds it
 * ready through getInstance.
 */
public class QdApplication extends SuperMasterApplication {
    private Context mContext;
    private static final String TAG = "9377SdkZb";

    @Override
    public void onCreate() {
        super.onCreate();
        mContext = this;
        initSdk(this);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
    }

    public void initSdk(Context context) {
        Log.d(TAG, "Sdk init!");
        SuperMasterConfig config = new SuperMasterConfig();
        // Portrait orientation.
        config.setLandscape(false);
        config.setOpenAccredit(true);
        SuperMasterSDK.getInstance().initApplication(context, config);
    }
}
