/*
 * Starts the main page as the launcher would, accepts the first dialog and switches to the last
 * tab. A bare base activity then calls goHome(0), and the intent it started is delivered to the
 * running main page through newIntent. The tab helper finds fragments by the router's tag for a
 * position, so the visibility of position 0 and of the last position shows which tab is on screen.
 */
package ctrip.android.basebusiness.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import androidx.fragment.app.Fragment;
import com.app.common.home.manager.HomePageRouter;
import com.app.main.Started;
import com.app.main.entrance.MainActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** A page's goHome returns to the main page on the tab it names, from whichever tab was shown. */
@RunWith(RobolectricTestRunner.class)
public class GoHomeTest {

    private static Fragment tab(MainActivity activity, int position) {
        return activity.getSupportFragmentManager().findFragmentByTag(HomePageRouter.INSTANCE.getTabs()[position]);
    }

    @Test
    public void goHomeShowsTheHomeTab() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(RuntimeEnvironment.getApplication(), MainActivity.class.getName());
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, launcher).setup();
        MainActivity activity = main.get();
        // The dialog shown on first start is dismissed through its positive button before the tabs
        // are used.
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        int last = HomePageRouter.INSTANCE.getTabs().length - 1;
        Started.tab(activity, last).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Confirms the home tab is hidden first, so its visibility later can only come from
        // goHome.
        assertFalse(tab(activity, 0).isVisible());

        CtripBaseActivity page = Robolectric.buildActivity(CtripBaseActivity.class).setup().get();
        page.goHome(0);
        Intent home = shadowOf(page).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        // The intent goes to the existing main page rather than a new one, so the switch happens
        // on the same activity whose fragments are checked.
        main.newIntent(home);
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(tab(activity, 0).isVisible());
        assertFalse(tab(activity, last).isVisible());
    }
}
