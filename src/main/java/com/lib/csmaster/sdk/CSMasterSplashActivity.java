/*
 * Splash screen that keeps the launch image up for roughly two seconds before onSplashFinish runs.
 * A start time in whole seconds is taken on create and again on resume. When onSplashStop is
 * called, it either finishes at once or, if under two seconds have passed, shows its own
 * full-screen splash image and finishes after a 2000 ms delay. Orientation and image follow the
 * landscape flag of CSMasterSDK's config. Subclasses supply onSplashBefore, called after
 * super.onCreate, and onSplashFinish.
 */
package com.lib.csmaster.sdk;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

public abstract class CSMasterSplashActivity extends ChannelQuickSdkSplashActivity {

    /**
     * Whole seconds, truncated by the division, so the comparison in onSplashStop is coarse.
     */
    private long startTime = 0;
    private ImageView imageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //记录启动时间
        startTime = System.currentTimeMillis() / 1000;
        super.onCreate(savedInstanceState);
        onSplashBefore(this, savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Restarting the clock on resume means time spent paused does not count toward the two
        // seconds.
        startTime = System.currentTimeMillis() / 1000;
    }

    // 配置启动页背景颜色，例如：0xffffffff
    @Override
    public int getBackgroundColor() {
        return Color.WHITE;
    }

    @Override
    public void onSplashStop() {
        long endTime = System.currentTimeMillis() / 1000;
        Log.i("libMaster", "endTime:" + endTime + "  -  startTime:" + startTime);
        // Example: start 100 and end 101 gives 1, so the splash layout is shown and finishes two
        // seconds later; end 102 finishes at once. Truncation can make 2 appear after just over
        // one real second.
        if (endTime - startTime >= 2) {
            onSplashFinish();
        } else {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
            // Layout, view id and drawables are looked up by name at runtime; getIdentifier
            // returns 0 when a name is not found.
            setContentView(getResources().getIdentifier("csmaster_splash_9377", "layout", getPackageName()));

            imageView = findViewById(getResources().getIdentifier("iv_splash", "id", getPackageName()));
            // Reads the same masterConfig landscape flag that quickInit uses in CSMasterSDK.
            if (CSMasterSDK.getInstance().masterConfig.isLandscape()) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                //横屏的启动图地址
                imageView.setImageBitmap(BitmapFactory.decodeResource(
                        getResources(), getResources().getIdentifier("bg_master_splash_land", "drawable", getPackageName())));
            } else {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                //竖屏的启动图地址
                imageView.setImageBitmap(BitmapFactory.decodeResource(
                        getResources(), getResources().getIdentifier("bg_master_splash_port", "drawable", getPackageName())));
            }
            // A Handler with no argument uses the current thread's looper, so onSplashFinish runs
            // on the same thread after 2000 ms.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    onSplashFinish();
                }
            }, 2000);

        }
    }



    /**
     * Called from onCreate after super.onCreate, before the start time matters for anything.
     */
    public abstract void onSplashBefore(Context context, Bundle savedInstanceState);
    /**
     * 启动图播放完毕
     */
    public abstract void onSplashFinish();
}
