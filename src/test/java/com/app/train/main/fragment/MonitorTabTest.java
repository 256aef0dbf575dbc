/*
 * Opens the second bottom tab and tracks which child page of the monitor fragment is resumed as
 * its switch is clicked. currentPage scans the monitor's child fragments for the resumed one, so
 * each check assumes that hidden pages are not resumed. The main looper is idled after every click
 * so the fragment transaction commits before the check. The first page may be either of two React
 * Native fragment types, the flight page must show an empty list, and child 0 of the switch must
 * land on a Flutter fragment.
 */
package com.app.train.main.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.app.base.uc.MonitorSwitchButton;
import com.app.common.home.manager.HomePageRouter;
import com.app.flight.monitor.FlightMonitorListFragment;
import com.app.main.R;
import com.app.main.Started;
import com.app.main.entrance.MainActivity;
import ctrip.android.flutter.containers.TripFlutterFragment;
import ctrip.android.reactnative.CRNBaseFragment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The monitor tab: opens on the train grab page; its switch turns to the flight and hotel monitor pages from their bus objects. */
@RunWith(RobolectricTestRunner.class)
public class MonitorTabTest {

    /**
     * Returns the first resumed child; when none is resumed it fails the test with a clear message
     * instead of returning null.
     */
    private static Fragment currentPage(Fragment monitor) {
        for (Fragment page : monitor.getChildFragmentManager().getFragments()) {
            if (page.isResumed()) {
                return page;
            }
        }
        throw new AssertionError("no page shows");
    }

    @Test
    public void switchTurnsFromTrainGrabToFlightAndHotelMonitors() throws Exception {
        Started.installFlutter();
        MainActivity activity = Started.agreed();
        Started.tab(activity, 1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The tag comes from the router's tab table at index 1, the same index clicked above.
        Fragment monitor = activity.getSupportFragmentManager().findFragmentByTag(HomePageRouter.INSTANCE.getTabs()[1]);
        assertTrue(currentPage(monitor).getClass().getName(), currentPage(monitor) instanceof CRNBaseFragment
                || currentPage(monitor) instanceof RobRNModulesFragment);

        ViewGroup switcher = (MonitorSwitchButton) monitor.getView().findViewById(R.id.monitor_switch_button);
        // Options are addressed by child position: 2 is expected to show the flight list and 0 a
        // Flutter page.
        switcher.getChildAt(2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment flight = currentPage(monitor);
        assertEquals(FlightMonitorListFragment.class, flight.getClass());
        // The real sleep gives the flight page's background request time to finish; idling the
        // looper alone does not wait for another thread.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        // No server answers: the list stays empty.
        assertEquals(0, ((RecyclerView) flight.getView()).getAdapter().getItemCount());

        switcher.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(currentPage(monitor).getClass().getName(), currentPage(monitor) instanceof TripFlutterFragment);
    }
}
