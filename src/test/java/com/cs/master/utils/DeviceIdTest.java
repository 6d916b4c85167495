/*
 * Checks how DeviceId builds its id under Robolectric. The Android id is fixed to a1b2c3, and the
 * external storage state decides whether the id is persisted in a file under the public documents
 * folder.
 */
package com.cs.master.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Environment;
import android.provider.Settings;

import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DeviceIdTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private File idFile;

    @Before
    public void setUp() {
        // A known ANDROID_ID, so the prefix of the id can be asserted.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
        // The file where the id is expected to be kept when storage is mounted.
        idFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS), "lastfun/deviceInfo.txt");
    }

    @Test
    public void withStorageMountedTheIdIsWrittenOnceAndReadBack() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        String first = DeviceId.getNewDeviceId(app);
        // The Android id comes first and something is appended to it, so the result is longer than
        // six characters.
        assertTrue(first.startsWith("a1b2c3") && first.length() > "a1b2c3".length());
        assertEquals(first, new String(Files.readAllBytes(idFile.toPath())));
        // The second call returns the stored id unchanged instead of building a new one.
        assertEquals(first, DeviceId.getNewDeviceId(app));
    }

    @Test
    public void withoutStorageTheAndroidIdIsUsedAndNothingIsWritten() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
        // Without mounted storage, the bare Android id comes back with nothing appended.
        assertEquals("a1b2c3", DeviceId.getNewDeviceId(app));
        assertFalse(idFile.exists());
    }
}
