package com.app.flight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import com.app.main.Started;
import com.app.main.entrance.MainActivity;
import ctrip.android.flutter.containers.TripFlutterActivity;
import ctrip.android.flutter.router.TripFlutterURL;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The flight card on the home page: searching opens the inland flight list for the card's cities, one way. */
@RunWith(RobolectricTestRunner.class)
public class FlightSearchTest {

    @Test
    public void searchOpensTheFlightListForTheShownCities() throws Exception {
        Started.installFlutter();
        MainActivity activity = Started.agreed();

        Started.homeCard(activity, "com.app.flight.main.home.HomeFlightFragment").getView()
                .findViewById(com.app.main.R.id.btnSearch).performClick();

        Intent next = Started.nextStarted(activity);
        assertEquals(TripFlutterActivity.class.getName(), next.getComponent().getClassName());
        TripFlutterURL page = (TripFlutterURL) next.getSerializableExtra("tripFlutterURL");
        assertTrue(page.getFullURL(), page.getFullURL().contains("flutterName=flight_list"));
        Map<?, ?> query = (Map<?, ?>) page.getParams().get("flightQuery");
        assertEquals("SHA", query.get("departCityCode"));
        assertEquals("BJS", query.get("arriveCityCode"));
        assertEquals(false, query.get("roundTrip"));
    }
}
