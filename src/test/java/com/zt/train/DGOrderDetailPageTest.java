/*
 * Opens the DG order detail page with an order number, against a local HttpServer that serves the
 * order JSON. The test checks the train, passenger and price fields it renders, then walks the pay
 * flow into a failure toast. The server is stopped in finally.
 */
package com.zt.train;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.app.main.Started;
import com.sun.net.httpserver.HttpServer;
import com.zt.train.activity.DGOrderDetailActivity;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.concurrent.locks.LockSupport;
import java.util.Date;
import java.util.Locale;

/** The DG order detail page, started with the order number its callers pass, against an order service on this machine. */
@RunWith(RobolectricTestRunner.class)
public class DGOrderDetailPageTest {

    @Test
    public void showsTheOrderAndAFailedPaymentsMessage() throws Exception {
        // The timeout is set 20 minutes ahead (20 × 60 × 1000 = 1,200,000 ms), so the order is
        // still payable when the page reads it. The Locale.CHINA format matches the "yyyy-MM-dd
        // HH:mm:ss" string in the JSON.
        String deadline = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(System.currentTimeMillis() + 20 * 60 * 1000));
        String order = "{\"resultCode\":1,\"data\":{\"tyOrderNo\":\"T123\",\"eorderNo\":\"E456\",\"orderType\":\"DG\",\"payFlag\":1,"
                + "\"orderTimeoutDate\":\"" + deadline + "\",\"trainInfo\":{\"trainNo\":\"G101\",\"fromStation\":\"北京南\",\"toStation\":\"上海虹桥\","
                + "\"fromDate\":\"2027-01-05\",\"fromTime\":\"07:00\",\"toDate\":\"2027-01-05\",\"toTime\":\"12:40\",\"seatName\":\"二等座\"},"
                + "\"ticketInfos\":[{\"ticketId\":1,\"passengerName\":\"张三\",\"passengerType\":\"成人票\",\"seatType\":\"二等座\",\"seatNo\":\"05车12A\","
                + "\"orderStatus\":\"待支付\"}],\"priceDetail\":{\"totalPrice\":\"553.0\"}}}";
        // The page asks this path; the served order has one ticket and a total price of "553.0".
        HttpServer server = Started.serve("/17644/json/getDGOrderDetail", order);
        try {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), DGOrderDetailActivity.class).putExtra("orderNumber", "T123");
            DGOrderDetailActivity page = Robolectric.buildActivity(DGOrderDetailActivity.class, intent).setup().get();
            View root = page.getWindow().getDecorView();

            // The train number shows only after the load returns, so the test waits for it before
            // checking the other fields all at once.
            Started.waitForText(root, "G101");
            assertNotNull(Started.withText(root, "北京南"));
            assertNotNull(Started.withText(root, "上海虹桥"));
            // The eorderNo from the answer is shown with a label in front.
            assertNotNull(Started.withText(root, "取票号：E456"));
            assertNotNull(Started.withText(root, "张三"));
            // The total "553.0" in the answer is shown with its zero fraction dropped, as "¥553元".
            assertEquals("¥553元", ((TextView) page.findViewById(R.id.txtOrderPrice)).getText().toString());

            // Paying asks the order service through the script engine, which is not in this build: its message shows.
            ShadowToast.reset();
            // Paying first opens a list of pay methods, which the wait below detects by one of its
            // entries.
            page.findViewById(R.id.btnPay).performClick();
            Started.waitForText(root, "支付宝");
            ListView payList = page.findViewById(R.id.payList);
            // getChildAt(1) is the second row on screen, clicked at position 1 and id 1.
            payList.performItemClick(payList.getChildAt(1), 1, 1);
            // Polls at most 40 times at about 50 ms each, roughly two seconds, until a toast has
            // been shown.
            for (int wait = 0; wait < 40 && ShadowToast.getTextOfLatestToast() == null; wait++) {
                shadowOf(Looper.getMainLooper()).idle();
                SystemClock.sleep(50);
                LockSupport.parkNanos(50_000_000L);
            }
            assertEquals("服务暂不可用，请稍后再试", ShadowToast.getTextOfLatestToast());
            // Removing the page's fragment ends its pay countdown.
            page.getSupportFragmentManager().beginTransaction()
                    .remove(page.getSupportFragmentManager().getFragments().get(0)).commitNow();
        } finally {
            // stop(0) frees the port at once, whether the test passed or threw.
            server.stop(0);
        }
    }
}
