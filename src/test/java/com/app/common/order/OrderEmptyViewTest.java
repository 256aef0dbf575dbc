package com.app.common.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import com.app.base.activity.CtripLoginCodeActivity;
import com.app.common.home.manager.HomePageRouter;
import com.app.common.order.widget.OrderEmptyView;
import com.app.main.R;
import com.app.main.Started;
import com.app.main.entrance.MainActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The first empty order page (OrderEmptyView): nothing in this version builds it (the orders tab takes OrderEmptyViewV2), so
 * it is built on the started program's orders tab as the tab builds its empty view. Signed out, its reducer publishes a bare
 * state at once: the login prompt and the booking entries show, the car entry does not, and login opens the login page.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderEmptyViewTest {

    @Test
    public void signedOutEmptyPageOffersLoginAndBooking() {
        MainActivity activity = Started.agreed();
        Started.tab(activity, 2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment orders = activity.getSupportFragmentManager().findFragmentByTag(HomePageRouter.INSTANCE.getTabs()[2]);

        OrderEmptyView empty = new OrderEmptyView(orders.getViewLifecycleOwner(), activity);
        empty.setData(null);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("登录开启新的旅行", ((TextView) empty.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals(View.GONE, empty.findViewById(R.id.tvFootPrint).getVisibility());
        View booking = Started.withText(empty, "去预订");
        assertNotNull(booking);
        assertNotNull(Started.withText(empty, "火车票"));
        assertNull(Started.withText(empty, "打车・专车"));

        empty.findViewById(R.id.tvLogin).performClick();
        Intent next = Started.nextStarted(activity);
        assertEquals(CtripLoginCodeActivity.class.getName(), next.getComponent().getClassName());
    }
}
