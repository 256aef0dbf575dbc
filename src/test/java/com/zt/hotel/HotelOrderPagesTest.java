/*
 * Starts the hotel order list, an order's detail and its progress page under Robolectric and
 * checks what each page shows. The detail and progress pages are opened through HotelNavigator
 * from a plain caller activity. The Intent it started is read back and used to build the page, so
 * each page receives what real callers send. No server runs here, so the detail page is checked in
 * its failed state.
 */
package com.zt.hotel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.app.hotel.helper.HotelNavigator;
import com.app.main.Started;
import com.zt.hotel.activity.HotelOrderDetailActivity;
import com.zt.hotel.activity.HotelOrderListActivity;
import com.zt.hotel.activity.HotelOrderProgressActivity;
import com.zt.hotel.model.HotelOrderStateChangeInfo;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The order pages of the older native hotel pages: the order list, an order and its progress. */
@RunWith(RobolectricTestRunner.class)
public class HotelOrderPagesTest {

    /** Signed out, the order list asks for a login instead of loading orders. */
    @Test
    public void theOrderListAsksASignedOutUserToSignIn() {
        // The Intent carries no extras, and no user is signed in for this test.
        HotelOrderListActivity list = Robolectric.buildActivity(HotelOrderListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HotelOrderListActivity.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        View page = list.getWindow().getDecorView();
        assertNotNull(Started.withText(page, "酒店订单"));
        // The no-login layout must be showing in place of an order list.
        assertEquals(View.VISIBLE, page.findViewById(R.id.layNoLogin).getVisibility());
    }

    /** An order opened by its number loads it; with no server the page shows the error view and none of the order. */
    @Test
    public void anOrderThatCannotLoadShowsTheErrorView() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // The navigator only starts an activity on the caller, so the test reads that Intent back
        // instead of looking at a screen.
        HotelNavigator.openOrderDetail(caller, "H20300510001");
        Intent next = shadowOf(caller).getNextStartedActivity();
        // The order number is the only extra the detail page is checked to receive.
        assertEquals("H20300510001", next.getStringExtra("orderNumber"));
        HotelOrderDetailActivity detail = Robolectric.buildActivity(HotelOrderDetailActivity.class, next).setup().get();
        View page = detail.getWindow().getDecorView();
        // The error view is looked up once by its text; its visibility is then watched until the
        // failed load reveals it.
        View error = Started.withText(page, "加载失败，下拉刷新重试");
        // The load fails asynchronously, so the check waits instead of reading the visibility
        // right away.
        Started.waitUntil(() -> error.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, error.getVisibility());
        assertNotNull(Started.withText(page, "订单详情"));
        // With no order loaded, the pay bar stays hidden.
        assertEquals(View.GONE, detail.findViewById(R.id.hotel_detail_bottom_pay_layout).getVisibility());
        // isShown is false when the view or any of its ancestors is hidden, so either case keeps
        // the status out of sight.
        assertFalse(detail.findViewById(R.id.order_detail_status_text).isShown());
    }

    /** The progress page shows the steps of the order with the current one darker, and each change of state. */
    @Test
    public void theProgressPageShowsTheSteps() {
        HotelOrderStateChangeInfo info = new HotelOrderStateChangeInfo();
        info.setTitleList(Arrays.asList("提交订单", "酒店确认", "入住"));
        // Index 1 marks the second title, "酒店确认", as the current step; "入住" at index 2 is still
        // ahead.
        info.setCurrentIndex(1);
        HotelOrderStateChangeInfo.StateItem state = new HotelOrderStateChangeInfo.StateItem();
        state.setTime("2030-05-01 10:00");
        state.setTitle("酒店已确认");
        info.setOrderStateList(Arrays.asList(state));
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // The navigator carries the state info to the progress page in the Intent it starts.
        HotelNavigator.openOrderProgress(caller, info);
        HotelOrderProgressActivity page = Robolectric.buildActivity(HotelOrderProgressActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        View steps = page.findViewById(R.id.order_progress_statue_layout);
        TextView confirm = (TextView) Started.withText(steps, "酒店确认");
        TextView enter = (TextView) Started.withText(steps, "入住");
        // The current step uses the darker gray_3.
        assertEquals(page.getResources().getColor(R.color.gray_3), confirm.getCurrentTextColor());
        // A later step uses the lighter gray_9.
        assertEquals(page.getResources().getColor(R.color.gray_9), enter.getCurrentTextColor());
        RecyclerView rows = page.findViewById(R.id.order_progress_recycle_view);
        // The single state item's title must appear as a row of the RecyclerView.
        assertNotNull(Started.withText(rows, "酒店已确认"));
    }
}
