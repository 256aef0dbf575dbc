/*
 * Seeds the remote config for the personal center with one service entry, opens the fourth tab and
 * checks two clicks. While signed out, the user card shows the login prompt string, and clicking
 * it starts the login activity. The service grid appears later, so the test polls for the entry's
 * title, climbs from the matching view to its ServiceItemViewB row and clicks it. That click must
 * open the train query-by-number page for the entry's jump URL. The config is set through a static
 * call, so it is cleared after the test to keep it from reaching later tests in this JVM.
 */
package com.app.train.main.personal;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import com.app.base.activity.CtripLoginCodeActivity;
import com.app.common.home.manager.HomePageRouter;
import com.app.main.R;
import com.app.main.Started;
import com.app.main.entrance.MainActivity;
import com.app.train.main.activity.TrainQueryByNumberActivity;
import com.app.train.main.personal.view.ServiceItemViewB;
import ctrip.android.service.mobileconfig.CtripMobileConfigManager;
import java.time.Duration;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The me page: the user card signed out asks to sign in and opens login; an entry of the service grid opens its route. */
@RunWith(RobolectricTestRunner.class)
public class MePageTest {

    @After
    public void dropConfig() {
        // Runs even when the test fails, so the seeded config does not outlive this test.
        CtripMobileConfigManager.setLocalMobileConfig("ZTPerson_center_v3", null);
    }

    @Test
    public void signedOutCardOpensLoginAndAServiceEntryOpensItsRoute() throws InterruptedException {
        // The service grid comes from the remote config; here it holds one timetable entry open to signed-out users.
        CtripMobileConfigManager.CtripMobileConfigModel config = new CtripMobileConfigManager.CtripMobileConfigModel();
        config.configContent = "{\"serviceB\":{\"title\":\"常用工具\",\"serviceList\":[{\"type\":\"train_schedule\",\"title\":\"时刻表\",\"isNotNeedLogin\":true,\"jumpUrl\":\"/train/query_schedule\"}]}}";
        // Set before the activity starts, so the me page reads the seeded grid rather than a
        // default.
        CtripMobileConfigManager.setLocalMobileConfig("ZTPerson_center_v3", config);
        MainActivity activity = Started.agreed();
        Started.tab(activity, 3).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View me = activity.getSupportFragmentManager().findFragmentByTag(HomePageRouter.INSTANCE.getTabs()[3]).getView();

        TextView account = me.findViewById(R.id.txtUserAccount);
        assertEquals(activity.getString(R.string.login_to_see_customer), account.getText().toString());
        me.findViewById(R.id.layUserInfo).performClick();
        assertEquals(CtripLoginCodeActivity.class.getName(), Started.nextStarted(activity).getComponent().getClassName());

        View entry = null;
        // Polls at most 100 times, each with 50 ms of real sleep and 50 ms of looper time, for
        // about 5 s in all; if the title never appears, entry stays null and the climb below fails
        // the test.
        for (int wait = 0; wait < 100 && entry == null; wait++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            entry = Started.withText(me, "时刻表");
        }
        // The match is the title text inside the item, so the loop climbs parents until it reaches
        // the ServiceItemViewB that is clicked.
        while (!(entry instanceof ServiceItemViewB)) {
            entry = (View) entry.getParent();
        }
        entry.performClick();
        assertEquals(TrainQueryByNumberActivity.class.getName(), Started.nextStarted(activity).getComponent().getClassName());
    }
}
