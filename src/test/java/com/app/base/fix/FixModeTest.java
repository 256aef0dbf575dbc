package com.app.base.fix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import com.app.base.config.ZTConfig;
import com.app.base.tripad.TripAdManager;
import com.app.main.Started;
import com.app.main.entrance.MainActivity;
import java.io.File;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Repair mode: after start-ups that kept failing, the next start runs the fix tasks and the launch page hands over to the repair. */
@RunWith(RobolectricTestRunner.class)
public class FixModeTest {

    @Test
    public void afterThreeUnfinishedStartUpsTheNextStartRepairsAndClearsTheFlag() throws Exception {
        // Three start-ups began the init tasks and never reached the tail rocket.
        for (int i = 0; i < 3; i++) {
            AppFixManager.INSTANCE.onLaunchBegin();
        }
        assertTrue(AppFixManager.INSTANCE.checkNeedFix());
        // A fresh process starts with the splash mark at its default and the debug switch off; a debug build passes
        // the launch page's tamper check.
        TripAdManager.INSTANCE.setCanShowSplashAdMark(true);
        ZTConfig.isDebug = false;
        RuntimeEnvironment.getApplication().getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
        File leftOver = new File(RuntimeEnvironment.getApplication().getCacheDir(), "left-over");
        assertTrue(leftOver.createNewFile());

        MainActivity activity = Started.agreed();

        // The fix tasks ran (their config task read this debug build); the launch page cleared the flag and the caches.
        assertTrue(ZTConfig.isDebug);
        assertFalse(AppFixManager.INSTANCE.checkNeedFix());
        assertFalse(leftOver.exists());
        Intent restart = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aStartUpThatReachesTheTailRocketClearsTheCount() {
        AppFixManager.INSTANCE.onLaunchBegin();
        AppFixManager.INSTANCE.onLaunchBegin();
        Started.agreed();
        assertFalse(AppFixManager.INSTANCE.checkNeedFix());
        AppFixManager.INSTANCE.onLaunchBegin();
        assertFalse(AppFixManager.INSTANCE.checkNeedFix());
    }
}
