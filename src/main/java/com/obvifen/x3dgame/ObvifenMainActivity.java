/*
 * Hosts the game and, from onCreate, owns one PlatformSdk adapter that the game's scripts call.
 * Each Android lifecycle callback first lets the framework run and then forwards to the adapter's
 * matching _Qdon method; destroy is the one callback that runs the other way round. Permission
 * results skip the adapter and go straight to the CSMasterSDK singleton.
 */
package com.obvifen.x3dgame;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.lib.csmaster.sdk.CSMasterSDK;

/**
 * The game's activity. It builds the platform adapter, which the game's scripts call, and passes
 * its lifecycle on to it.
 */
public class ObvifenMainActivity extends Activity {
    /**
     * Public so that the tests can read platformSdk.hasInit.
     */
    public PlatformSdk platformSdk;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built only here, so every later callback depends on onCreate having run first; otherwise
        // the field is still null.
        platformSdk = new PlatformSdk(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        platformSdk._QdonStart();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        platformSdk._QdonRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        platformSdk._QdonResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        platformSdk._QdonPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        platformSdk._QdonStop();
    }

    @Override
    protected void onDestroy() {
        // Unlike the other callbacks, the adapter is told before super.onDestroy, so it tears down
        // while the activity is not yet destroyed.
        platformSdk._QdonDestory();
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        platformSdk._QdonNewIntent(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        platformSdk._QdonActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes this activity along with the result, unlike the adapter calls, which take no
        // context.
        CSMasterSDK.getInstance().onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }
}
