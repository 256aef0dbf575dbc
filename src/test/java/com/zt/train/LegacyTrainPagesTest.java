/*
 * Starts the train pages one by one under Robolectric, each from the Intent or call its callers
 * use: order list, query result, user info, transfer detail, personal center, pay success and rob
 * rate. Most of them run without a server and check both what they show and the message they give
 * when loading fails. One test serves an order list from a local HttpServer and stops it in
 * finally. Started.nextStarted and getNextStartedActivity read the Intent a click or back press
 * started, so the tests can follow a page's navigation without running it.
 */
package com.zt.train;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import com.app.base.model.Station;
import com.app.base.model.ZTTicketInfo;
import com.app.base.model.User;
import com.app.base.model.train6.TrainQuery;
import com.app.base.utils.DateUtil;
import com.app.main.Started;
import com.app.main.entrance.MainActivity;
import com.sun.net.httpserver.HttpServer;
import com.zt.base.BusObjectHelp;
import com.zt.main.activity.TransferDetailActivity;
import com.zt.train6.model.Monitor;
import com.zt.train.activity.MonitorRobSuccessRateActivity;
import com.zt.train.activity.OrderListActivity;
import com.zt.train.activity.PaySuccessRecommendActivity;
import com.zt.train.fragment.PersonalCenterFragment;
import com.zt.train.activity.QueryResultActivity;
import com.zt.train.activity.UserInfoActivity;
import com.zt.base.widget.EditLayout;
import ctrip.android.bus.Bus;

import androidx.fragment.app.FragmentActivity;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.concurrent.locks.LockSupport;

/** The older version's train pages, each started by the intent its callers build. */
@RunWith(RobolectricTestRunner.class)
public class LegacyTrainPagesTest {

    @Test
    public void orderListLoadsWithoutServerAndSaysWhy() {
        ShadowToast.reset();
        // The list is opened with an activity type extra, and that extra decides where back goes
        // at the end of the test.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderListActivity.class)
                .putExtra("opten_activity_type", 100001001);
        OrderListActivity page = Robolectric.buildActivity(OrderListActivity.class, intent).setup().get();
        View root = page.getWindow().getDecorView();
        // The title is there at once, before any load finishes.
        assertNotNull(Started.withText(root, "火车票订单"));

        // The expected text starts with a line break because the empty view's text itself begins
        // with one.
        Started.waitForText(root, "\n你还没有火车票订单哦");
        // Only the presence of a failure toast is checked, not its wording.
        assertTrue(ShadowToast.getTextOfLatestToast().length() > 0);

        // Opened from the home page, back goes to the main page's orders tab.
        page.onKeyBack(0, null);
        // Back leaves the list and starts another page, whose Intent is read here.
        Intent next = Started.nextStarted(page);
        // The tab position is accepted from either a URI query parameter or an int extra. The -1
        // default makes the assertion fail when neither is present.
        assertEquals("2", next.getData() == null ? String.valueOf(next.getIntExtra("main_tab_select_position", -1))
                : next.getData().getQueryParameter("main_tab_select_position"));
    }

    @Test
    public void orderListShowsTheOrdersOfTheServerAtTheSetting() throws Exception {
        Started.agreed();
        // Serves a one-order JSON array at the list's path, with the stations and sequence number
        // that the list must show.
        HttpServer server = Started.serve("/17644/json/getOrderList",
                "[{\"sequence_no\":\"E456\",\"from_name\":\"北京南\",\"to_name\":\"上海虹桥\",\"departure_at\":\"2027-01-05 07:00\"}]");
        try {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderListActivity.class);
            View root = Robolectric.buildActivity(OrderListActivity.class, intent).setup().get().getWindow().getDecorView();

            // The row joins the departure and arrival names with " - ".
            Started.waitForText(root, "北京南 - 上海虹桥");
            assertNotNull(Started.withText(root, "E456"));
        } finally {
            server.stop(0);
        }
    }

    /**
     * Builds a station from just a name and a code, enough for the queries below.
     */
    private static Station station(String name, String code) {
        Station station = new Station();
        station.setName(name);
        station.setCode(code);
        return station;
    }

    @Test
    public void queryResultShowsTheQueryAndSaysWhyNoTrains() {
        ShadowToast.reset();
        // The date three days from today is inside the range the page accepts without the test
        // pinning a calendar date.
        Calendar day = DateUtil.today();
        day.add(Calendar.DAY_OF_MONTH, 3);
        TrainQuery query = new TrainQuery(station("北京", "BJP"), station("上海", "SHH"), DateUtil.formatDate(day, "yyyy-MM-dd"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QueryResultActivity.class).putExtra("trainQuery", query);
        QueryResultActivity page = Robolectric.buildActivity(QueryResultActivity.class, intent).setup().get();
        View root = page.getWindow().getDecorView();
        TextView from = page.findViewById(R.id.txtFromStation);
        assertEquals("北京", from.getText().toString());
        assertEquals("上海", ((TextView) page.findViewById(R.id.txtToStation)).getText().toString());
        // startsWith leaves room for any text the header adds after the month and day.
        assertTrue(((TextView) page.findViewById(R.id.txtCurrentDate)).getText().toString()
                .startsWith(DateUtil.formatDate(day, "MM月dd日")));

        // With no server, the empty view's text appears; it too begins with a line break.
        Started.waitForText(root, "\n没有找到符合条件的车次");
        assertTrue(ShadowToast.getTextOfLatestToast().length() > 0);

        // The exchange swaps the stations of the list's query and the header shows them.
        page.findViewById(R.id.layExchange).performClick();
        // After the swap, the departure field holds the former arrival station.
        assertEquals("上海", from.getText().toString());
    }

    @Test
    public void userInfoShowsTheAccountAndRefusesAnEmptyName() {
        User user = new User();
        user.setLogin("traveller");
        user.setName("张三");
        user.setMobile("13800000000");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserInfoActivity.class).putExtra("passenger", user);
        UserInfoActivity page = Robolectric.buildActivity(UserInfoActivity.class, intent).setup().get();
        EditLayout name = page.findViewById(R.id.passenger_edit_name);
        EditLayout phone = page.findViewById(R.id.passenger_edit_phone);
        // getEditText returns the field's text as a String, which is filled from the User passed
        // in the "passenger" extra.
        assertEquals("张三", name.getEditText());
        assertEquals("13800000000", phone.getEditText());
        // An unverified mobile says so.
        assertEquals(View.VISIBLE, phone.mErrorTip.getVisibility());
        assertNotNull(Started.withText(page.getWindow().getDecorView(), "个人资料"));

        // Without a server the account's load fails and the form keeps the account as given.
        for (int wait = 0; wait < 20; wait++) {
            shadowOf(Looper.getMainLooper()).idle();
            SystemClock.sleep(50);
            LockSupport.parkNanos(50_000_000L);
        }
        assertEquals("张三", name.getEditText());

        ShadowToast.reset();
        // An empty name must be refused on submit with a toast instead of being saved.
        name.setEditText("");
        page.findViewById(R.id.submit).performClick();
        assertEquals("请填写姓名", ShadowToast.getTextOfLatestToast());

        // Nothing saved: back hands back RESULT_CANCELED.
        page.onKeyBack(0, null);
        // The result code is read from the shadow, so the page need not really return to a caller.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(page).getResultCode());
        assertTrue(page.isFinishing());
    }

    @Test
    public void transferDetailShowsThePlansLegsAndOffersToLoadThemAgain() {
        String plan = "{\"lines\":["
                + "{\"train\":true,\"code\":\"G1\",\"departureName\":\"北京\",\"departureStation\":\"BJP\",\"arrivalName\":\"济南\","
                + "\"arrivalStation\":\"JNK\",\"departureTime\":\"2026-12-25 08:00\",\"arrivalTime\":\"2026-12-25 10:00\",\"transferMinutes\":60},"
                + "{\"train\":false,\"code\":\"MU5101\",\"departureName\":\"济南\",\"departureStation\":\"TNA\",\"arrivalName\":\"上海\","
                + "\"arrivalStation\":\"SHA\",\"departureTime\":\"2026-12-25 11:00\",\"arrivalTime\":\"2026-12-25 12:30\"}]}";
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // The plan JSON is passed as given with an empty first argument; the started Intent is
        // read next.
        BusObjectHelp.switchTranferDetailActivity(from, "", plan);
        Intent intent = Started.nextStarted(from);
        TransferDetailActivity page = Robolectric.buildActivity(TransferDetailActivity.class, intent).setup().get();
        View root = page.getWindow().getDecorView();

        // The first leg has "train" true and the second false, and their labels are checked in
        // that order.
        Started.waitForText(root, "火车 G1");
        Started.waitForText(root, "航班 MU5101");
        assertNotNull(Started.withText(root, "北京 - 济南"));
        // The transfer line combines the first leg's arrival name with its transferMinutes of 60.
        assertNotNull(Started.withText(root, "换乘 济南 60分钟"));
        assertNotNull(Started.withText(root, page.getString(R.string.tranfer_detail_remind)));
        // Without a server neither leg loads: each offers to ask again.
        Started.waitForText(root, "重新获取");
    }

    @Test
    public void personalCenterShowsItsEntriesAndSendsASignedOutUserToLogin() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow adds the fragment synchronously, so its views exist when the looper is idled
        // and searched.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new PersonalCenterFragment()).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        View root = host.getWindow().getDecorView();
        // The account label is read from resources and compared as the same string.
        assertNotNull(Started.withText(root, host.getString(R.string.user_account)));
        assertNotNull(Started.withText(root, "常见问题"));

        // Points need a signed-in user: signed out, the entry opens login.
        Started.rowWithText(root, "我的积分").performClick();
        // The login page is compared by class name as a string.
        assertEquals("com.app.base.activity.CtripLoginCodeActivity", Started.nextStarted(host).getComponent().getClassName());
    }

    @Test
    public void paySuccessShowsTheTicketAndGoesOnToTheRobOrder() {
        ZTTicketInfo ticket = new ZTTicketInfo();
        ticket.setOrderNo("T100");
        // The rob pay type is what makes the detail button finish with RESULT_OK below.
        ticket.setTicketType("pay_type_train_cloud_rob");
        // The total 553.5 is shown with one decimal as "¥553.5".
        ticket.setTotalPrice(553.5);
        ticket.setTripNumber("G101");
        ticket.setSeatName("二等座");
        ticket.setDepartStation("北京南");
        ticket.setArrivalStation("上海虹桥");
        ticket.setDepartDate("2026-12-25");
        ticket.setDepartTime("08:00");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PaySuccessRecommendActivity.class).putExtra("ticket", ticket);
        PaySuccessRecommendActivity page = Robolectric.buildActivity(PaySuccessRecommendActivity.class, intent).setup().get();
        View root = page.getWindow().getDecorView();
        assertNotNull(Started.withText(root, "G101 二等座"));
        assertNotNull(Started.withText(root, "北京南-上海虹桥"));
        assertNotNull(Started.withText(root, "¥553.5"));
        assertNotNull(Started.withText(root, "出票中"));
        assertNotNull(Started.withText(root, "预订返程"));

        // A paid rob order goes on to its order detail page.
        page.findViewById(R.id.pay_success_order_detail).performClick();
        // Going on to the order sets RESULT_OK and finishes the page, leaving the caller to open
        // the order.
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        assertTrue(page.isFinishing());
    }

    @Test
    public void busCallOpensThePaySuccessPageWithTheTicketsTrip() {
        // The activity returned by agreed() is the context for the bus call and the source of the
        // started Intent.
        MainActivity home = Started.agreed();
        ZTTicketInfo ticket = new ZTTicketInfo();
        ticket.setTripNumber("D3125");
        ticket.setSeatName("一等座");
        ticket.setDepartStation("杭州东");
        ticket.setArrivalStation("南京南");
        ticket.setDepartDate("2026-12-25");
        ticket.setDepartTime("09:30");
        // Calls the pay success route by name with the ticket as its data.
        Bus.callData(home, "train/showTrainPaySuccessRecommend", ticket);
        Intent open = Started.nextStarted(home);
        assertEquals(PaySuccessRecommendActivity.class.getName(), open.getComponent().getClassName());

        View root = Robolectric.buildActivity(PaySuccessRecommendActivity.class, open).setup().get().getWindow().getDecorView();
        assertNotNull(Started.withText(root, "D3125 一等座"));
        assertNotNull(Started.withText(root, "杭州东-南京南"));
        // The departure date and time 2026-12-25 09:30 are shown as month, day and time followed
        // by a suffix.
        assertNotNull(Started.withText(root, "12月25日 09:30 出发"));
    }

    @Test
    public void monitorRateSaysWhyThereIsNoRateAndTogglesTheImprovement() {
        ShadowToast.reset();
        Monitor monitor = new Monitor();
        // Only the monitor's query is set; it is the sole extra the page receives.
        monitor.setTq(new TrainQuery(station("北京", "BJP"), station("上海", "SHH"), "2026-12-25"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MonitorRobSuccessRateActivity.class).putExtra("monitor", monitor);
        MonitorRobSuccessRateActivity page = Robolectric.buildActivity(MonitorRobSuccessRateActivity.class, intent).setup().get();
        View root = page.getWindow().getDecorView();
        assertNotNull(Started.withText(root, "提高成功率"));

        // Without a server the rate stays unknown and the page says why.
        Started.waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast().length() > 0);
        // With no rate loaded, the rate shows two dashes.
        assertEquals("--", ((TextView) page.findViewById(R.id.rob_rate_text)).getText().toString());

        // Tapping the improvement button toggles it, and its label changes to the undo text
        // checked next.
        page.findViewById(R.id.rob_rate_improvement_button).performClick();
        assertNotNull(Started.withText(root, "撤销提升"));
    }
}
