/*
 * Drives a scheme-less link into IntentFilterRouterActivity while the agreement is still open,
 * then builds the MainActivity it started and accepts the agreement dialog. The deepLink extra on
 * the started intent joins the two halves. The home-UI flag must stay false until the positive
 * button is pressed and the main looper drained, and only then turn true with the tab bar visible.
 */
package com.app.base.activity.deeplink;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import com.app.base.activity.IntentFilterRouterActivity;
import com.app.base.protocol.UserProtocolManager;
import com.app.main.entrance.MainActivity;
import com.app.main.Started;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Deep-link result: a link before the agreement opens the main page marked as a deep-link start, which reports the home page shown once agreed. */
@RunWith(RobolectricTestRunner.class)
public class DeepLinkTest {

    @Test
    public void linkBeforeAgreementStartsTheMainPageWhichReportsItsLaunch() {
        // Clears the manager's state first, so the false reading taken before agreeing reflects
        // this run and not an earlier test in the same JVM.
        DeepLinkManager.resetField();
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("/base/login"));
        IntentFilterRouterActivity entry = Robolectric.buildActivity(IntentFilterRouterActivity.class, link).setup().get();
        Intent main = Started.nextStarted(entry);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(main.getBooleanExtra("deepLink", false));

        MainActivity home = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        assertFalse(UserProtocolManager.isAgreed());
        assertFalse(DeepLinkManager.INSTANCE.isHomeUIShow());
        // android.R.id.button1 is the positive button of an AlertDialog, here the agreement's
        // accept button.
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
        // Runs the tasks the accept click posted to the main looper; without this the flag may not
        // have changed yet.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(DeepLinkManager.INSTANCE.isHomeUIShow());
        assertEquals(View.VISIBLE, home.mTabBarView.getVisibility());
    }
}
