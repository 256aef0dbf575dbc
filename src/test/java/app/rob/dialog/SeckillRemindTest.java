/*
 * Drives SeckillRemindHelper on a started main page and watches which dialog is newest: a sale ten
 * minutes off shows nothing, one two minutes off shows the reminder, the same order again adds no
 * dialog, and the reminder's button opens the order's page. A list led by a task whose sale time
 * cannot be read shows nothing either.
 */
package app.rob.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;
import app.display.hook.SeckillRemindDialog;
import com.alibaba.fastjson.JSON;
import com.app.base.crn.util.CRNUtil;
import com.app.main.R;
import com.app.main.Started;
import com.app.main.entrance.MainActivity;
import com.app.train.main.model.CloudRobModel;
import com.app.train.main.model.OrderStatusModel;
import ctrip.android.reactnative.CRNBaseActivity;
import ctrip.android.reactnative.CRNURL;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Flash-sale reminder: a grab task whose sale opens within five minutes shows SeckillRemindDialog once, its route in the reminder's colour; its button opens the order's page. */
@RunWith(RobolectricTestRunner.class)
public class SeckillRemindTest {

    /**
     * A grab task that can be flash-sold (canSeckill 1) with status code 201, whose sale opens
     * saleInMillis from now.
     */
    private static CloudRobModel task(String orderNumber, long saleInMillis) {
        CloudRobModel task = new CloudRobModel();
        task.setOrderNumber(orderNumber);
        task.setFromStationName("南京");
        task.setToStationName("合肥");
        task.setCanSeckill(1);
        // The time is taken from the clock when the task is made, in the helper's text format, so
        // 10 and 2 minutes land on either side of the five-minute window.
        task.setPreSaleTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(System.currentTimeMillis() + saleInMillis)));
        OrderStatusModel waiting = new OrderStatusModel();
        waiting.setCode(201);
        task.setOrderStatusInfo(waiting);
        return task;
    }

    @Test
    public void saleAboutToOpenShowsTheReminderOnce() {
        MainActivity activity = Started.agreed();
        // The agreement dialog is the newest one before any reminder; later asserts compare
        // against it.
        Dialog agreement = ShadowDialog.getLatestDialog();

        new SeckillRemindHelper(activity).handleSeckillList(List.of(task("T100", 10 * 60 * 1000L)));
        shadowOf(Looper.getMainLooper()).idle();
        // Still the agreement: ten minutes out is too early.
        assertSame(agreement, ShadowDialog.getLatestDialog());

        new SeckillRemindHelper(activity).handleSeckillList(List.of(task("T200", 2 * 60 * 1000L)));
        shadowOf(Looper.getMainLooper()).idle();
        Dialog reminder = ShadowDialog.getLatestDialog();
        assertTrue(reminder instanceof SeckillRemindDialog);
        assertTrue(reminder.isShowing());
        Spanned text = (Spanned) ((TextView) reminder.findViewById(R.id.tvSeckillRemindContent)).getText();
        assertTrue(text.toString(), text.toString().startsWith("您的「南京-合肥」的预约订单"));
        // The first colour span covers the route together with its 「」 marks.
        ForegroundColorSpan route = text.getSpans(0, text.length(), ForegroundColorSpan.class)[0];
        assertEquals("「南京-合肥」", text.subSequence(text.getSpanStart(route), text.getSpanEnd(route)).toString());
        assertEquals(0xFFFFAA02, route.getForegroundColor());

        // A new helper, yet no second dialog, so the once-only record outlives each helper
        // instance.
        new SeckillRemindHelper(activity).handleSeckillList(List.of(task("T200", 2 * 60 * 1000L)));
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(reminder, ShadowDialog.getLatestDialog());

        reminder.findViewById(R.id.btnGoSeckillPage).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The button both closes the reminder and starts the page.
        assertFalse(reminder.isShowing());
        Intent page = Started.nextStarted(activity);
        assertEquals(CRNBaseActivity.class.getName(), page.getComponent().getClassName());
        CRNURL url = (CRNURL) page.getSerializableExtra(CRNBaseActivity.INTENT_COMPONENT_NAME);
        assertTrue(url.url, url.url.contains("initialPage=OrderDetail"));
        // The order number reaches the React Native page through its initial props JSON.
        assertEquals("T200", JSON.parseObject(page.getStringExtra(CRNUtil.INITIAL_PROPS)).getString("orderNumber"));
    }

    @Test
    public void unreadableSaleTimeKeepsTheFirstTaskAndShowsNoReminder() {
        MainActivity activity = Started.agreed();
        Dialog agreement = ShadowDialog.getLatestDialog();
        CloudRobModel unreadable = task("T300", 0);
        // Text the date format cannot parse.
        unreadable.setPreSaleTime("明天开售");

        new SeckillRemindHelper(activity).handleSeckillList(List.of(unreadable, task("T400", 2 * 60 * 1000L)));
        shadowOf(Looper.getMainLooper()).idle();
        // T400 alone would be inside the window, yet nothing shows after the unreadable first
        // task.
        assertSame(agreement, ShadowDialog.getLatestDialog());
    }
}
