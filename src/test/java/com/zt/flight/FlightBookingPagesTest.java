/*
 * Opens three flight pages directly with the extras their navigator passes and checks what each
 * shows. query and flight build the shared route and flight models. waitFor polls a condition,
 * sleeping in real time and idling the main looper, so requests failing on other threads can post
 * their results. The list and flight pages must end with their error views shown. The order form
 * is checked offline only: its cabin header, and a booking refused for lack of passengers.
 */
package com.zt.flight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import com.app.main.Started;
import com.zt.base.model.flight.CabinDetailListModel;
import com.zt.base.model.flight.CabinDetailModel;
import com.zt.base.model.flight.CabinSimpleModel;
import com.zt.base.model.flight.FlightModel;
import com.zt.base.model.flight.FlightQueryModel;
import com.zt.flight.activity.FlightDetailActivity;
import com.zt.flight.activity.FlightOrderInputActivity;
import com.zt.flight.activity.FlightQueryResultActivity;
import java.util.Collections;
import java.util.function.BooleanSupplier;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The older domestic flight pages, opened as FlightNavigator opens them: the list shows its query and
 * the flight page its flight, the order form its cabin and fare; with no flight server their requests fail as the pages handle it.
 */
@RunWith(RobolectricTestRunner.class)
public class FlightBookingPagesTest {

    private static FlightQueryModel query() {
        // City names and codes are paired, departure first, then arrival, then the date; the list
        // and form route texts below are built from the two names.
        return new FlightQueryModel("北京", "BJS", "上海", "SHA", "2030-05-01");
    }

    /**
     * Only display fields are set; the times are full date-time strings, of which the flight page
     * shows the hour and minute, as in "08:00" below.
     */
    private static FlightModel flight() {
        FlightModel flight = new FlightModel();
        flight.setFlightNumber("CA1501");
        flight.setAirlineName("国航");
        flight.setDepartCityName("北京");
        flight.setArriveCityName("上海");
        flight.setDepartAirportName("首都机场");
        flight.setArriveAirportName("虹桥机场");
        flight.setDepartTerminal("T3");
        flight.setArriveTerminal("T2");
        flight.setDepartTime("2030-05-01 08:00:00");
        flight.setArriveTime("2030-05-01 10:15:00");
        return flight;
    }

    /**
     * Tries up to 200 times with 25 ms sleeps, about 5 s, and then asserts, so a condition that
     * never holds fails here rather than passing silently.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void listShowsItsRouteAndDateAndTheFailedLoad() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FlightQueryResultActivity.class)
                .putExtra("flightQueryModel", query());
        FlightQueryResultActivity activity = Robolectric.buildActivity(FlightQueryResultActivity.class, intent).setup().get();

        assertTrue(Started.withText(activity.getWindow().getDecorView(), "北京 - 上海") != null);
        // The date is shown as month and day plus weekday; this page puts a space before the
        // weekday, while the flight page below does not.
        assertEquals("05月01日 周三", text(activity, R.id.flight_query_result_date));
        com.zt.base.widget.StateLayout state = activity.findViewById(R.id.state_layout_flight_list);
        // The error view can be null until the failed load sets it up, which is why the condition
        // checks for null first.
        waitFor(() -> state.getErrorView() != null && state.getErrorView().isShown());
    }

    @Test
    public void flightPageShowsTheFlightAndAskedForCabinsInVain() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FlightDetailActivity.class)
                .putExtra("queryModel", query()).putExtra("flightModel", flight());
        FlightDetailActivity activity = Robolectric.buildActivity(FlightDetailActivity.class, intent).setup().get();

        assertEquals("05月01日周三", text(activity, R.id.flight_detail_title));
        // The title joins the airline name and flight number with no separator.
        assertEquals("国航CA1501", text(activity, R.id.flight_detail_title_flight_name));
        assertEquals("08:00", text(activity, R.id.flight_detail_title_from_time));
        // The arrival label joins the airport name and the arrival terminal: 虹桥机场 followed by T2.
        assertEquals("虹桥机场T2", text(activity, R.id.flight_detail_title_to_name));
        View error = activity.findViewById(R.id.flight_detail_error_layout);
        waitFor(error::isShown);
        // Only a substring of the message is checked, so the wording around it may change.
        assertTrue(((TextView) error.findViewById(R.id.textViewMessage)).getText().toString().contains("页面加载失败"));
    }

    @Test
    public void orderFormShowsTheCabinAndFareAndRefusesABookingWithoutPassengers() {
        CabinSimpleModel cabin = new CabinSimpleModel();
        cabin.setCabinName("经济舱");
        cabin.setPrice(800);
        cabin.setInventory(9);
        CabinDetailModel detail = new CabinDetailModel();
        detail.setFlightOverview(flight());
        detail.setCabinOverview(cabin);
        detail.setAdultMarketPrice(800);
        CabinDetailListModel cabins = new CabinDetailListModel();
        // The setter receives an ArrayList copy rather than the immutable singleton list.
        cabins.setCabinDetailList(new java.util.ArrayList<>(Collections.singletonList(detail)));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FlightOrderInputActivity.class)
                .putExtra("flightQueryModel", query()).putExtra("cabinList", cabins);
        FlightOrderInputActivity activity = Robolectric.buildActivity(FlightOrderInputActivity.class, intent).setup().get();

        // The header shows the cabin name followed by a colon and a space, and the fare as ¥
        // followed by the 800 price.
        assertEquals("经济舱: ", text(activity, R.id.txtHeadCabin));
        assertEquals("¥800", text(activity, R.id.txtHeadPriceDetail));
        // This route text uses an em dash, while the list page uses a hyphen.
        assertTrue(Started.withText(activity.getWindow().getDecorView(), "北京 — 上海") != null);
        // Resetting the toasts ensures the toast checked below comes from this click.
        ShadowToast.reset();
        activity.findViewById(R.id.btnFlyBook).performClick();
        assertEquals("请选择乘客", ShadowToast.getTextOfLatestToast());
    }
}
