/*
 * Checks three ConfigUtil behaviors under Robolectric: reading the shipped settings, the caching
 * rule for the APPGAME_APPID manifest value, and that an empty switch tip is read from assets only
 * once. The tests share the runtime Application, and two of them change its package state or wrap
 * its context.
 */
package com.cs.master.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContextWrapper;
import android.content.res.AssetManager;
import android.os.Bundle;

import com.cs.master.entity.CSMasterSDKConfigInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ConfigUtilTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void loadConfigReadsTheKeysGameAndDebugOfTheShippedSettings() {
        // Each requested key gets an entry; "absent" is not in the settings file and maps to an
        // empty string, not null.
        CSMasterSDKConfigInfo info = ConfigUtil.loadConfig(app, new String[]{"productCode", "appId", "absent"});
        assertEquals(0, info.getErrorCode());
        assertEquals("10482917", info.getSdkConfigMap().get("productCode"));
        assertEquals("1071", info.getSdkConfigMap().get("appId"));
        assertEquals("", info.getSdkConfigMap().get("absent"));
        assertEquals("x3dgame", info.getGameName());
        assertTrue(info.isProDebug());
    }

    @Test
    public void appgameAppIdIsCachedOnlyAboveOne() {
        Bundle metaData = new Bundle();
        // Replaces the package's manifest meta-data with this bundle, so later puts into it are
        // seen by the reads below.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData = metaData;
        metaData.putInt("APPGAME_APPID", 1);
        // A value of 1 is returned but not kept, so the next read still looks at the manifest.
        assertEquals("1", ConfigUtil.getAppgameAppId(app));
        metaData.putInt("APPGAME_APPID", 7);
        assertEquals("7", ConfigUtil.getAppgameAppId(app));
        metaData.putInt("APPGAME_APPID", 9);
        // Seven was above one and got cached, so the manifest's later 9 is never read.
        assertEquals("7", ConfigUtil.getAppgameAppId(app));
    }

    @Test
    public void anEmptySwitchTipIsRememberedAsNone() {
        final int[] opens = {0};
        // Counts getAssets calls so the test can show how often the tip file is opened.
        ContextWrapper counting = new ContextWrapper(app) {
            @Override
            public AssetManager getAssets() {
                opens[0]++;
                return super.getAssets();
            }
        };
        assertEquals("", ConfigUtil.getSwitchTip(counting));
        assertEquals("", ConfigUtil.getSwitchTip(counting));
        // An empty result is still remembered, so the second call opens no assets.
        assertEquals(1, opens[0]);
    }
}
