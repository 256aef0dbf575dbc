/*
 * Opens card routes through URIUtil on a started MainActivity, delivers the relaunch intent back
 * to the same activity, and checks which home cards Started.homeCard reports as resumed. The
 * helper open keeps a fixed order: open the URI, take the next started intent, check that it
 * targets MainActivity, pass it to onNewIntent, then run the main looper.
 */
package com.app.common.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import com.app.base.utils.uri.URIUtil;
import com.app.main.Started;
import com.app.main.entrance.MainActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Switch the home page's business card by route: /home/flight and /home/hotel bring their card to the front. */
@RunWith(RobolectricTestRunner.class)
public class HomeChildRouteTest {

    /**
     * Fragment class names, which Started.homeCard uses to find each card.
     */
    private static final String FLIGHT = "com.app.flight.main.home.HomeFlightFragment";
    private static final String HOTEL = "com.app.hotel.fragment.HomeHotelQueryFragment";

    private static void open(MainActivity home, String path) {
        URIUtil.openURI(home, path);
        Intent next = Started.nextStarted(home);
        // The route must relaunch the home activity itself; an intent for another screen would
        // otherwise be fed into onNewIntent by mistake.
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        home.onNewIntent(next);
        // The card switch that onNewIntent posts only runs here, before the isResumed checks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void cardRoutesShowTheirCard() {
        MainActivity home = Started.agreed();
        // Baseline: the flight card is not resumed before any route is opened, so the later true
        // comes from the route.
        assertFalse(Started.homeCard(home, FLIGHT).isResumed());

        open(home, "/home/flight");
        assertTrue(Started.homeCard(home, FLIGHT).isResumed());
        assertFalse(Started.homeCard(home, HOTEL).isResumed());

        open(home, "/home/hotel");
        assertTrue(Started.homeCard(home, HOTEL).isResumed());
        // Switching to hotel also takes the flight card out of the resumed state.
        assertFalse(Started.homeCard(home, FLIGHT).isResumed());
    }
}
