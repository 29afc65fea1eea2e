/*
 * Checks what PlayerApplication does when Robolectric starts it as the test application. It must
 * store itself in the static appContext and initialise analytics, which is seen through the stub's
 * log lines. It must also release the Downloaded assets into the external files directory.
 */
package org.garlebex.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class PlayerApplicationTest {

    @Test
    public void startKeepsTheAppSetsUpAnalyticsAndReleasesDownloaded() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof PlayerApplication);
        assertSame(app, PlayerApplication.appContext);
        // Index 1 takes the second UMConfigure log line, so startup must make exactly one
        // UMConfigure call before init; reordering those calls breaks this check.
        String init = ShadowLog.getLogsForTag("UMConfigure").get(1).msg;
        assertTrue(init, init.endsWith("appKey=YOUR_UMENG_APP_KEY channel=vivo deviceType=1 pushSecret=null"));
        // The placeholder's text proves that the Downloaded asset folder was copied under the
        // app's external files root.
        File placeholder = new File(app.getExternalFilesDir(null), "Downloaded/placeholder.txt");
        assertEquals("Placeholder for the downloaded content the app ships.\n",
                new String(Files.readAllBytes(placeholder.toPath()), "UTF-8"));
    }
}
