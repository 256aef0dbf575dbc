/*
 * Each test starts MainActivity from a launcher intent as the system would and answers the
 * agreement dialog through its standard dialog buttons. answer takes the latest shown dialog,
 * clicks the given button and idles the main looper so the click's follow-up work runs before the
 * next check. Tabs are looked up by the fragment tag HomePageRouter gives for their position, so
 * shownTab finds only tabs already added.
 */
package com.app.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import androidx.fragment.app.Fragment;
import com.app.base.protocol.UserProtocolManager;
import com.app.common.home.manager.HomePageRouter;
import com.app.main.entrance.MainActivity;
import com.app.main.premain.PreMainActivity;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The program's start, as Android runs it: ZTApplication from the manifest, the launcher intent on MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private MainActivity launch() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(RuntimeEnvironment.getApplication(), MainActivity.class.getName());
        // setup() drives the activity through create, start and resume and makes it visible before
        // the tests inspect its dialogs.
        return Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
    }

    private static Dialog answer(int button) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Fails when the latest dialog is not showing, so a dismissed earlier dialog is never
        // answered by mistake.
        assertTrue(dialog.isShowing());
        dialog.findViewById(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    private static Fragment shownTab(MainActivity activity, int position) {
        return activity.getSupportFragmentManager().findFragmentByTag(HomePageRouter.INSTANCE.getTabs()[position]);
    }

    @Test
    public void coldStartShowsTheAgreementAndAgreeingOpensTheHomeTabWithItsCards() {
        MainActivity activity = launch();
        assertFalse(UserProtocolManager.isAgreed());
        answer(android.R.id.button1);
        assertTrue(UserProtocolManager.isAgreed());
        assertEquals(View.VISIBLE, activity.mTabBarView.getVisibility());
        // Position 0 must hold the home fragment class HomePageRouter names, and it must be
        // visible.
        assertEquals(HomePageRouter.getHomeFragmentClass(), shownTab(activity, 0).getClass());
        assertTrue(shownTab(activity, 0).isVisible());
        List<String> cards = new ArrayList<>();
        // Only child fragments that created a view are listed; the four card classes must be among
        // them, while other cards may be present too.
        for (Fragment card : shownTab(activity, 0).getChildFragmentManager().getFragments()) {
            if (card.getView() != null) {
                cards.add(card.getClass().getName());
            }
        }
        assertTrue(cards.toString(), cards.containsAll(Arrays.asList(
                "com.app.train.main.fragment.HomeTrainQueryFragment", "com.app.bus.fragment.BusHomeFragment",
                "com.app.flight.main.home.HomeFlightFragment", "com.app.hotel.fragment.HomeHotelQueryFragment")));
    }

    @Test
    public void decliningTwiceOpensThePreMainPage() {
        MainActivity activity = launch();
        // Two declines must bring two different dialogs, checked by identity; after the second,
        // the agreement is still not accepted and the next started activity is PreMainActivity.
        Dialog first = answer(android.R.id.button2);
        assertNotSame(first, answer(android.R.id.button2));
        assertFalse(UserProtocolManager.isAgreed());
        assertEquals(PreMainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void tappingEachTabShowsItsPage() {
        MainActivity activity = launch();
        answer(android.R.id.button1);
        String[] tabs = HomePageRouter.INSTANCE.getTabs();
        // Starts at 1 because the home tab is already shown after agreeing; each tap must show its
        // tab and hide the one before, so tapping position 2 must hide position 1.
        for (int position = 1; position < tabs.length; position++) {
            Started.tab(activity, position).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(HomePageRouter.resolveFragmentName(tabs[position]), shownTab(activity, position).getClass().getName());
            assertTrue(shownTab(activity, position).isVisible());
            assertFalse(shownTab(activity, position - 1).isVisible());
        }
    }

    @Test
    public void newIntentWithAnUnknownTabPositionKeepsTheCurrentTab() {
        MainActivity activity = Started.agreed();
        int before = activity.getCurrentTab();
        // A position of 9 in the intent must leave the current tab index unchanged and its page
        // still visible.
        activity.onNewIntent(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("main_tab_select_position", 9));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(before, activity.getCurrentTab());
        assertTrue(shownTab(activity, before).isVisible());
    }
}
