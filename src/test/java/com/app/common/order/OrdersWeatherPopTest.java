/*
 * Serves canned JSON for the order list and the weather through Started.serve, signs in and opens
 * the orders tab. It waits for the header text "上海3/10", clicks it, and walks up to the
 * OrderHeaderView, whose popup must list the days that were served. The server is stopped in
 * finally and the user signed out in @After.
 */
package com.app.common.order;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import androidx.fragment.app.Fragment;
import com.app.common.home.manager.HomePageRouter;
import com.app.common.order.widget.header.OrderHeaderView;
import com.app.main.Started;
import com.app.main.entrance.MainActivity;
import com.sun.net.httpserver.HttpServer;
import ctrip.android.login.manager.LoginManager;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Signed in, the orders tab asks the weather of its first trip's cities; the header's weather opens the pop with the days. */
@RunWith(RobolectricTestRunner.class)
public class OrdersWeatherPopTest {

    @After
    public void signOut() {
        // A null user model signs out, so later tests in this JVM start signed out.
        LoginManager.updateUserModel(null);
    }

    @Test
    public void headerWeatherOpensThePopWithTheCitysDays() throws Exception {
        MainActivity activity = Started.agreed();
        // Path and body pairs: an order list with one trip from city 1 to city 2, and a weather
        // answer with the city name, the min and max temperatures, and two days.
        HttpServer server = Started.serve("/17644/json/getTravelOrderList", "{\"resultCode\":1,\"travelOrderList\":[{\"departureDate\":\"2027-01-05\","
                + "\"destinationTravelList\":[{\"travelBasicInfo\":{\"fromCityId\":\"1\",\"toCityId\":\"2\"}}]}]}",
                "/17644/json/getWeatherInfoByCityId", "{\"resultCode\":1,\"cityName\":\"上海\",\"weather\":\"晴\",\"minTemperature\":\"3\","
                + "\"maxTemperature\":\"10\",\"weatherInfoOfCities\":[{\"title\":\"上海\",\"weatherInfoList\":["
                + "{\"date\":\"01-05\",\"temperatureRange\":\"3~10℃\"},{\"date\":\"01-06\",\"temperatureRange\":\"5~12℃\"}]}]}");
        try {
            Started.signIn();
            Started.tab(activity, 2).performClick();
            Fragment orders = activity.getSupportFragmentManager().findFragmentByTag(HomePageRouter.INSTANCE.getTabs()[2]);

            // "上海3/10" joins the served cityName with minTemperature 3 and maxTemperature 10.
            View weather = Started.waitForText(orders.getView(), "上海3/10");
            weather.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            View header = weather;
            // Walks up the parents from the clicked view to the enclosing OrderHeaderView, which
            // owns the popup.
            while (!(header instanceof OrderHeaderView)) {
                header = (View) header.getParent();
            }
            View pop = ((OrderHeaderView) header).getPopupView();
            // Waits only for the first day; the second comes from the same served list, so it is
            // checked without waiting.
            assertTrue(Started.waitForText(pop, "01-05").isShown());
            assertTrue(Started.withText(pop, "5~12℃").isShown());
        } finally {
            // Zero means the server stops without a grace period.
            server.stop(0);
        }
    }
}
