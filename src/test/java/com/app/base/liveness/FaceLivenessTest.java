/*
 * Opens the debug menu from a started app, taps its face-check row and builds the liveness page
 * that row started. Robolectric has no camera kit, so the page finishes at once. Its result is
 * handed back to the menu, whose listener must show the failure toast.
 */
package com.app.base.liveness;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import com.app.base.debug.util.ZTDebugUtils;
import com.app.debug.DebugActivity;
import com.app.main.Started;
import com.app.main.entrance.MainActivity;
import com.lantalio.atom.meglive.facekit.activity.LivenessActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** Face liveness: the debug menu's face check opens the liveness page, which without a camera kit ends empty, and the listener reports the failure. */
@RunWith(RobolectricTestRunner.class)
public class FaceLivenessTest {

    @Test
    public void livenessWithoutACameraKitReportsTheFailure() {
        MainActivity home = Started.agreed();
        ZTDebugUtils.saveDebugFile();
        DebugActivity menu = Robolectric.buildActivity(DebugActivity.class, new Intent(home, DebugActivity.class)).setup().get();
        // Clears toasts from start-up, so the latest toast can only come from the liveness flow.
        ShadowToast.reset();

        Started.rowWithText(menu.getWindow().getDecorView(), "人脸识别-去哪儿方案").performClick();
        Intent check = Started.nextStarted(menu);
        assertEquals(LivenessActivity.class.getName(), check.getComponent().getClassName());
        LivenessActivity liveness = Robolectric.buildActivity(LivenessActivity.class, check).setup().get();
        ShadowActivity ended = shadowOf(liveness);
        // Passes the liveness page's result code and intent back to the menu as the answer to its
        // request, as the system would when the page finishes.
        shadowOf(menu).receiveResult(check, ended.getResultCode(), ended.getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(true, liveness.isFinishing());
        // The toast reads 人脸识别失败 (face recognition failed).
        assertEquals("人脸识别失败", ShadowToast.getTextOfLatestToast());
    }
}
