/*
 * Checks when UsersRatingsManager may show its rating dialog. With no client id the latest dialog
 * stays the agreement, with an id the rating dialog appears, and after it is dismissed a repeat
 * call shows nothing new. Re-showing it and tapping score must start a market intent for this
 * package. The After method clears the cached client id by reflection.
 */
package com.app.base.dialog.feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;
import com.app.main.R;
import com.app.main.Started;
import com.app.main.entrance.MainActivity;
import ctrip.android.service.clientinfo.ClientID;
import java.lang.reflect.Field;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Rate the app: UsersRatingsManager shows HomeFeedbackScoreDialog once per week and version to a device with a client id; "score" opens the app's market page. */
@RunWith(RobolectricTestRunner.class)
public class RatingDialogTest {

    /**
     * ClientID keeps the id in a static field; setting it to null stops the id saved here from
     * leaking into later tests in the same JVM.
     */
    @After
    public void forgetTheClientId() throws Exception {
        Field cached = ClientID.class.getDeclaredField("clientID");
        cached.setAccessible(true);
        cached.set(null, null);
    }

    @Test
    public void ratingDialogShowsOnceAndScoreOpensTheMarket() {
        MainActivity activity = Started.agreed();
        Dialog agreement = ShadowDialog.getLatestDialog();
        UsersRatingsManager.showRatingDialog(activity, "train", "home", null);
        shadowOf(Looper.getMainLooper()).idle();
        // Same instance as before the call, so no rating dialog was shown without a client id.
        assertSame(agreement, ShadowDialog.getLatestDialog());

        // The client id the server gives a device on its first start.
        ClientID.saveClientID("12001234567890123456");
        UsersRatingsManager.showRatingDialog(activity, "train", "home", null);
        shadowOf(Looper.getMainLooper()).idle();
        Dialog rating = ShadowDialog.getLatestDialog();
        assertTrue(rating instanceof HomeFeedbackScoreDialog);
        assertTrue(rating.isShowing());
        String title = ((TextView) rating.findViewById(R.id.tvTitle)).getText().toString();
        // The title must open with 喜欢“ and run past 6 characters, so something follows the opening
        // quote; the title itself is the failure message.
        assertTrue(title, title.startsWith("喜欢“") && title.length() > 6);

        rating.dismiss();
        UsersRatingsManager.showRatingDialog(activity, "train", "home", null);
        shadowOf(Looper.getMainLooper()).idle();
        // Still the same dialog object after a second request, so the once-per-week-and-version
        // rule held it back.
        assertSame(rating, ShadowDialog.getLatestDialog());

        // Shown again only so the score button can take a click.
        rating.show();
        rating.findViewById(R.id.tvScore).performClick();
        Intent market = Started.nextStarted(activity);
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("market://details?id=" + activity.getPackageName(), market.getDataString());
    }
}
