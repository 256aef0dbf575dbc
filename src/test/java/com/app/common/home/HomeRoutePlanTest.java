/*
 * Opens /home/smart on a started MainActivity and feeds the relaunch intent back through
 * onNewIntent. It then expects HomeRoutePlanFragment to be resumed, its search box frame to hold
 * three labels, and its map view to be shown in the CHOOSE_LOCATION tip mode.
 */
package com.app.common.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import androidx.fragment.app.Fragment;
import com.app.base.utils.uri.URIUtil;
import com.app.common.home.ui.smarttrip.SmartTripMapView;
import com.app.common.home.smart.MapTipMode;
import com.app.main.R;
import com.app.main.Started;
import com.app.main.entrance.MainActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The route /home/smart brings the smart home's route-planning module to the front: HomeRoutePlanFragment's search box over its trip map. */
@RunWith(RobolectricTestRunner.class)
public class HomeRoutePlanTest {

    @Test
    public void smartRouteShowsTheRoutePlanPage() {
        MainActivity home = Started.agreed();
        URIUtil.openURI(home, "/home/smart");
        Intent next = Started.nextStarted(home);
        // Guards that the route relaunches the home activity and not another screen before the
        // intent is handed to it.
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        home.onNewIntent(next);
        // Runs the posted switch to the route-plan card.
        shadowOf(Looper.getMainLooper()).idle();

        Fragment plan = Started.homeCard(home, HomeRoutePlanFragment.class.getName());
        assertTrue(plan.isResumed());
        View page = plan.requireView();
        for (String text : new String[]{"出发地", "目的地", "搜索"}) {
            // The search is limited to search_box_frame, so the same words elsewhere on the page
            // do not count; the label serves as the assertion message, naming whichever one is
            // missing.
            assertTrue(text, Started.withText(page.findViewById(R.id.search_box_frame), text) != null);
        }
        SmartTripMapView map = page.findViewById(R.id.map_view);
        // At first display the map is expected to be in the choose-location tip mode.
        assertEquals(MapTipMode.CHOOSE_LOCATION, map.getTipMode());
        assertTrue(map.isShown());
    }
}
