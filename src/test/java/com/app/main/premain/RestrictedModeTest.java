/*
 * Drives the agreement flow from a launcher start. The first MainActivity's agreement dialog is
 * declined twice, and the intent it then starts opens PreMainActivity. A tap on that page's bottom
 * text shows a new agreement dialog, and its positive button records the agreement and starts
 * MainActivity. The answer helper clicks a button on whichever dialog is latest, so each call acts
 * on the dialog the previous step left showing.
 */
package com.app.main.premain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import com.app.base.protocol.UserProtocolManager;
import com.app.main.R;
import com.app.main.Started;
import com.app.main.entrance.MainActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Restricted mode after declining the agreement twice: a tap on the pre-main page offers it again; agreeing opens the main page. */
@RunWith(RobolectricTestRunner.class)
public class RestrictedModeTest {

    /**
     * Asserts the latest dialog is showing before clicking. It then idles the main looper so the
     * click's posted work, such as the next dialog or an activity start, runs before the caller
     * checks. It returns the dialog it answered.
     */
    private static Dialog answer(int button) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    @Test
    public void tapOffersTheAgreementAgainAndAgreeingOpensTheMainPage() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(RuntimeEnvironment.getApplication(), MainActivity.class.getName());
        MainActivity first = Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
        // The second decline acts on whatever dialog the first one leaves latest and showing. That
        // dialog is kept so the dialog the tap brings up can be told apart from it.
        answer(android.R.id.button2);
        Dialog declined = answer(android.R.id.button2);
        PreMainActivity restricted = Robolectric.buildActivity(PreMainActivity.class, Started.nextStarted(first)).setup().get();

        restricted.findViewById(R.id.tvBottom).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotSame(declined, ShadowDialog.getLatestDialog());
        assertFalse(UserProtocolManager.isAgreed());
        answer(android.R.id.button1);

        assertTrue(UserProtocolManager.isAgreed());
        Intent main = Started.nextStarted(restricted);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals(PreMainActivity.PAGE_NAME, main.getStringExtra("fromPage"));
        assertTrue(restricted.isFinishing());
        MainActivity home = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(android.view.View.VISIBLE, home.mTabBarView.getVisibility());
    }
}
