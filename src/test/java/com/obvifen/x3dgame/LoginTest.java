/*
 * Drives the login path from the game's call down to the channel and the platform server, and
 * checks what reaches the game. loginPairs waits for the first LoginResult message and returns the
 * key/value array at index 4 of that message. The tests cover the old and the new check method, a
 * later login that the platform refuses, and a cancelled channel login.
 */
package com.obvifen.x3dgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;

import com.cs.master.callback.CSMasterCallBack;
import com.cs.master.entity.CSMasterErrorInfo;
import com.cs.master.entity.user.CSMasterGotUserInfo;
import com.lib.csmaster.sdk.CSMasterSDK;
import com.quicksdk.ChannelScreens;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /**
     * The pairs that the game received with its first login.
     */
    static JSONArray loginPairs() throws Exception {
        // Login finishes off the test thread, so this polls until the game has a message.
        Start.await(() -> !Start.gameReceived("LoginResult").isEmpty());
        JSONArray result = new JSONArray(Start.gameReceived("LoginResult").get(0));
        // Index 0 is the status; 1 means that the login succeeded.
        assertEquals(1, result.getInt(0));
        return result.getJSONArray(4);
    }

    @Test
    public void loginReachesTheGameAsSortedPairs() throws Exception {
        ObvifenMainActivity game = Start.launch();
        game.platformSdk._QdopenLogin();
        JSONArray pairs = loginPairs();
        List<String> keys = new ArrayList<String>();
        // The array alternates keys and values, so the keys sit at even indices.
        for (int i = 0; i < pairs.length(); i += 2) {
            keys.add(pairs.getString(i));
        }
        // The keys arrive sorted by name.
        assertEquals(Arrays.asList("company_id", "gameId", "timestamp", "user_id", "user_id_token"), keys);
        assertEquals("1", pairs.getString(1));
        // In the old way, gameId holds the productCode of the settings.
        assertEquals("10482917", pairs.getString(3));
        assertFalse(pairs.getString(7).isEmpty());
        // user_id_token is 32 characters, the length of an MD5 hex digest.
        assertEquals(32, pairs.getString(9).length());
    }

    @Test
    public void theNewWaySendsTheAppId() throws Exception {
        Bundle metaData = new Bundle();
        metaData.putInt("cs_outapk_type", 2);
        ObvifenMainActivity game = Start.launch();
        // The meta-data is set after launch but before login, so cs_outapk_type 2 only applies
        // from the time of login.
        shadowOf(game.getPackageManager()).getInternalMutablePackageInfo(game.getPackageName()).applicationInfo.metaData = metaData;
        game.platformSdk._QdopenLogin();
        // In the new way, gameId becomes the app id 1071, and the login request also carries it as
        // app_id.
        assertEquals("1071", loginPairs().getString(3));
        assertEquals("1071", new JSONObject(Start.logged("PlatformServer", "/user/login ").get(0)).getString("app_id"));
    }

    @Test
    public void aLoginThatThePlatformRefusesNeverReachesTheGame() throws Exception {
        ObvifenMainActivity game = Start.launch();
        game.platformSdk._QdopenLogin();
        loginPairs();
        // A second channel login that the platform refuses.
        ChannelScreens.loginAs("u-refused", "");
        Start.await(() -> !Start.logged("9377SdkZb", "Sdk callback login fail!").isEmpty());
        // The game still has only the message from the first login.
        assertEquals(1, Start.gameReceived("LoginResult").size());
    }

    @Test
    public void aCancelledChannelLoginFails() throws Exception {
        ObvifenMainActivity game = Start.launch();
        final List<Integer> failures = new ArrayList<Integer>();
        CSMasterSDK.getInstance().login(game, new CSMasterCallBack<CSMasterGotUserInfo>() {
            @Override
            public void onSuccess(CSMasterGotUserInfo info) {
            }

            @Override
            public void onFailed(CSMasterErrorInfo errorInfo) {
                failures.add(errorInfo.getErrorCode());
            }
        });
        // Cancelling at the channel fails with -100103, and no message goes to the game.
        ChannelScreens.loginCancelled();
        assertEquals(Arrays.asList(-100103), failures);
        assertTrue(Start.gameReceived("LoginResult").isEmpty());
    }
}
