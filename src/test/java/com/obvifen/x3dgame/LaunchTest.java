/*
 * Follows the app from launch under Robolectric: the splash screen, the handover to the game
 * activity, and what a refused channel init does. The second test shows that a failed init stops a
 * later login request before it reaches the channel or the game.
 */
package com.obvifen.x3dgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;

import com.quicksdk.ChannelScreens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void splashShowsItsImageThenTheGameInitsTheSdkAndChannel() throws Exception {
        Activity splash = Start.startSplash();
        ImageView image = splash.findViewById(splash.getResources().getIdentifier("iv_splash", "id", splash.getPackageName()));
        Bitmap portrait = ((BitmapDrawable) image.getDrawable()).getBitmap();
        // The splash bitmap is taller than wide, which matches the portrait orientation asserted
        // next.
        assertTrue(portrait.getHeight() > portrait.getWidth());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, splash.getRequestedOrientation());
        assertFalse(splash.isFinishing());

        // Opening the game finishes the splash, and by then the adapter has already finished init.
        ObvifenMainActivity game = Start.openGame(splash);
        assertTrue(splash.isFinishing());
        assertTrue(game.platformSdk.hasInit);
        assertEquals("X3D Game", PlatformSdk.getAppName(game));
    }

    @Test
    public void aRefusedInitBlocksLogin() throws Exception {
        ObvifenMainActivity game = Start.launch();
        // The channel reports init failure after launch, which clears hasInit.
        ChannelScreens.initFails();
        assertFalse(game.platformSdk.hasInit);

        game.platformSdk._QdopenLogin();
        // Runs the main looper's queued work, so a login that had been posted would have shown up
        // before the empty checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(Start.logged("QuickSDK", "login").isEmpty());
        assertTrue(Start.gameReceived("LoginResult").isEmpty());
    }
}
