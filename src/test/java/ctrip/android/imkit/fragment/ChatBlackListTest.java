/*
 * Opens the blacklist fragment inside the started main activity and drives it under Robolectric:
 * the first load, a tab switch and a retry click each end in the network-error view. The test and
 * waitFor poll the same way, sleeping briefly so background work can finish and then idling the
 * main looper so posted view updates run.
 */
package ctrip.android.imkit.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import com.app.main.R;
import com.app.main.Started;
import com.app.main.entrance.MainActivity;
import com.google.android.material.tabs.TabLayout;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Chat blacklist page: with no IM server, each tab's first load ends in the network-error view, and retry loads again. */
@RunWith(RobolectricTestRunner.class)
public class ChatBlackListTest {

    @Test
    public void eachTabShowsTheNetworkErrorAndRetryLoadsAgain() throws Exception {
        MainActivity activity = Started.agreed();
        ChatBlackListFragment page = new ChatBlackListFragment();
        // commitNow runs the transaction before returning, so the fragment's views can be looked
        // up on the next lines.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        View root = page.getView();
        View netError = root.findViewById(R.id.list_net);
        View loading = root.findViewById(R.id.list_loading);

        // The first load counts as failed only once the error view turns visible; the loading and
        // empty views must then both be hidden.
        waitFor(netError);
        assertEquals(View.GONE, loading.getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.list_empty).getVisibility());

        ((TabLayout) root.findViewById(R.id.tab_layout)).getTabAt(1).select();
        // Selecting the second tab (index 1) starts that tab's own load, which must also end in
        // the error view.
        waitFor(netError);

        // Retry shows the loading view; the failed answer hides it and shows the error again.
        root.findViewById(R.id.net_retry).performClick();
        // These checks run right after the click, before any idling, so the retry must swap the
        // views at once.
        assertEquals(View.VISIBLE, loading.getVisibility());
        assertEquals(View.GONE, netError.getVisibility());
        // Polls at most 200 rounds of 50 ms, about 10 seconds, until the failed answer hides the
        // loading view; the asserts below fail if it never does.
        for (int i = 0; i < 200 && loading.getVisibility() == View.VISIBLE; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(View.GONE, loading.getVisibility());
        assertEquals(View.VISIBLE, netError.getVisibility());
    }

    /**
     * Returns as soon as the view is visible, and otherwise fails after 200 rounds of a 50 ms
     * sleep plus a looper idle, about 10 seconds.
     */
    private static void waitFor(View view) throws InterruptedException {
        for (int i = 0; i < 200 && view.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(view.getVisibility() == View.VISIBLE);
    }
}
