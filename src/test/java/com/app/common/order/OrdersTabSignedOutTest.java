/*
 * Starts MainActivity, clicks tab 2 and finds its fragment by the route name at the same index. It
 * polls until the tvLogin view is shown, then checks the button and title texts and that a click
 * opens CtripLoginCodeActivity.
 */
package com.app.common.order;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import com.app.base.activity.CtripLoginCodeActivity;
import com.app.common.home.manager.HomePageRouter;
import com.app.main.R;
import com.app.main.Started;
import com.app.main.entrance.MainActivity;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The orders tab (MyOrderCFragment, hosted by MyOrderBFragment in the default experiment) with no user signed in: it asks the user to sign in, and its login button opens the login page. */
@RunWith(RobolectricTestRunner.class)
public class OrdersTabSignedOutTest {

    @Test
    public void signedOutOrdersTabOffersLogin() throws InterruptedException {
        MainActivity activity = Started.agreed();
        // Fragments are tagged with the tab's route name, so the tag for position 2 is read from
        // getTabs at that index.
        Started.tab(activity, 2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment orders = activity.getSupportFragmentManager().findFragmentByTag(HomePageRouter.INSTANCE.getTabs()[2]);
        View login = null;
        // Up to 100 rounds, each a 50 ms real sleep plus 50 ms of looper time, about five seconds
        // in all; the loop stops once the view exists and is shown. If it never appears, login
        // stays null and the cast below fails with an exception.
        for (int wait = 0; wait < 100 && (login == null || !login.isShown()); wait++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            // Looked up again each round, because the view holding it may not exist yet on earlier
            // rounds.
            login = orders.getView().findViewById(R.id.tvLogin);
        }
        assertEquals("立即登录", ((TextView) login).getText().toString());
        assertEquals("登录开启新的旅行", ((TextView) orders.getView().findViewById(R.id.fixTitle)).getText().toString());

        login.performClick();
        Intent next = Started.nextStarted(activity);
        assertEquals(CtripLoginCodeActivity.class.getName(), next.getComponent().getClassName());
    }
}
