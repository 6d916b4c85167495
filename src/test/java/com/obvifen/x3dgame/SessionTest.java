/*
 * Robolectric tests of a running session: logout, a channel account switch, the exit dialog, a
 * cancelled channel exit and the forwarding of activity and permission results. Each test launches
 * the app through Start.launch and drives the game's platformSdk or a ChannelScreens notifier. It
 * then checks what arrived in the logs, read through Start.gameReceived and Start.logged.
 */
package com.obvifen.x3dgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;

import com.cs.master.callback.CSMasterQuitCallBack;
import com.lib.csmaster.sdk.CSMasterSDK;
import com.quicksdk.ChannelScreens;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class SessionTest {

    @Test
    public void logoutReachesTheGame() throws Exception {
        Start.launch().platformSdk._Qdlogout("");
        // The empty argument comes back as exactly one empty message, so the launch itself sends
        // the game no logout.
        assertEquals(Arrays.asList(""), Start.gameReceived("LogoutCallback"));
    }

    @Test
    public void aChannelSwitchLogsTheGameOutThenLogsTheNewAccountIn() throws Exception {
        ObvifenMainActivity game = Start.launch();
        game.platformSdk._QdopenLogin();
        String firstUser = LoginTest.loginPairs().getString(7);

        ChannelScreens.switchAccountTo("switched");
        // Right after the switch the logout has arrived but the new login has not; only the first
        // login's result is there.
        assertEquals(1, Start.gameReceived("LogoutCallback").size());
        assertEquals(1, Start.gameReceived("LoginResult").size());
        // Moves the main looper's clock 2.2 s ahead, which the second LoginResult needs; await
        // then waits for the server's answer from its own thread.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2200));
        Start.await(() -> Start.gameReceived("LoginResult").size() == 2);
        // Index 7 of the array at index 4 of the second result must differ from index 7 of
        // LoginTest.loginPairs for the first login.
        String secondUser = new JSONArray(Start.gameReceived("LoginResult").get(1)).getJSONArray(4).getString(7);
        assertNotEquals(firstUser, secondUser);
    }

    @Test
    public void theExitDialogFinishesTheGameOnlyWhenConfirmed() throws Exception {
        ObvifenMainActivity game = Start.launch();
        game.platformSdk._Qdexit();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The negative button leaves the activity running; the positive button on the dialog from
        // _QddoSdkQuit finishes it.
        assertFalse(game.isFinishing());

        game.platformSdk._QddoSdkQuit(null);
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(game.isFinishing());
    }

    @Test
    public void aCancelledChannelExitReachesTheQuitCallback() throws Exception {
        final List<String> answers = new ArrayList<String>();
        CSMasterSDK.getInstance().quit(Start.launch(), new CSMasterQuitCallBack() {
            @Override
            public void quit() {
                answers.add("quit");
            }

            @Override
            public void cancel() {
                answers.add("cancel");
            }
        });
        ChannelScreens.exitCancelled();
        // The exit notifier's failure reaches the callback as cancel alone, never as quit.
        assertEquals(Arrays.asList("cancel"), answers);
    }

    @Test
    public void lifecycleAndPermissionResultsReachTheChannel() throws Exception {
        ObvifenMainActivity game = Start.launch();
        // Result code -1 is Activity.RESULT_OK.
        shadowOf(game).callOnActivityResult(3, -1, null);
        game.onRequestPermissionsResult(7, new String[]{"android.permission.CAMERA"}, new int[]{0});
        List<String> calls = Start.logged("QuickSDK", "on");
        // Stripping the prefix on turns onActivityResult 3 -1 into ActivityResult 3 -1; only the
        // last two entries are compared, since earlier calls may be logged under the same prefix.
        assertEquals(Arrays.asList("ActivityResult 3 -1", "RequestPermissionsResult 7"), calls.subList(calls.size() - 2, calls.size()));
    }
}
