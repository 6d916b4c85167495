/*
 * Configures CSMasterSDK when the app process starts, before any activity, with portrait mode
 * (landscape off) and accredit on. PlatformSdk later calls initGameActivity on the same singleton.
 */
package com.obvifen.x3dgame;

import android.content.Context;
import android.util.Log;

import com.cs.master.entity.CSMasterConfig;
import com.lib.csmaster.sdk.CSMasterApplication;
import com.lib.csmaster.sdk.CSMasterSDK;

public class QdApplication extends CSMasterApplication {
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
        CSMasterConfig config = new CSMasterConfig();
        config.setLandscape(false);
        config.setOpenAccredit(true);
        CSMasterSDK.getInstance().initApplication(context, config);
    }
}
