package com.obvifen.x3dgame;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.lib.csmaster.sdk.CSMasterSplashActivity;

/**
 * When the splash ends it opens ObvifenMainActivity and finishes itself, so Back from the game
 * does not return to the splash.
 */
public class SplashActivity extends CSMasterSplashActivity {

    @Override
    public void onSplashBefore(Context context, Bundle bundle) {
    }

    @Override
    public void onSplashFinish() {
        Intent mainIntent = new Intent(SplashActivity.this,ObvifenMainActivity.class);
        SplashActivity.this.startActivity(mainIntent);
        SplashActivity.this.finish();
    }
}
