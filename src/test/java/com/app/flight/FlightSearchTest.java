package com.app.flight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import com.app.base.utils.uri.URIUtil;
import com.app.common.home.widget.azure.tab.AzureTabView;
import com.app.main.Started;
import com.app.main.entrance.MainActivity;
import ctrip.android.basebusiness.eventbus.CtripEventCenter;
import ctrip.android.flutter.containers.TripFlutterActivity;
import ctrip.android.flutter.router.TripFlutterURL;
import java.util.Map;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The flight card on the home page: searching opens the inland flight list for the card's cities, one way; after
 * /home/intlFlight the card is on its 国际 tab and searching opens the international list.
 */
@RunWith(RobolectricTestRunner.class)
public class FlightSearchTest {

    @Test
    public void searchOpensTheFlightListForTheShownCities() throws Exception {
        Started.installFlutter();
        MainActivity activity = Started.agreed();

        // the card ignores a search within 550 ms (of the wall clock) of the last one, which may be the other case's
        Thread.sleep(600);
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

    @Test
    public void intlFlightRouteSearchOpensTheIntlList() throws Exception {
        Started.installFlutter();
        MainActivity activity = Started.agreed();
        URIUtil.openURI(activity, "/home/intlFlight");
        activity.onNewIntent(Started.nextStarted(activity));
        shadowOf(Looper.getMainLooper()).idle();

        View card = Started.homeCard(activity, "com.app.flight.main.home.HomeFlightFragment").getView();
        assertEquals(1 /* 国际 */, ((AzureTabView) card.findViewById(com.app.main.R.id.flight_home_tab)).getSelectedTabPosition());
        Thread.sleep(600); // as in the case above
        card.findViewById(com.app.main.R.id.btnSearch).performClick();

        TripFlutterURL page = (TripFlutterURL) Started.nextStarted(activity).getSerializableExtra("tripFlutterURL");
        assertTrue(page.getFullURL(), page.getFullURL().contains("flutterName=intl_list"));
    }

    @Test
    public void recommendHintTappedWithoutOffsetScrollsToTheTickets() {
        View card = Started.homeCard(Started.agreed(), "com.app.flight.main.home.HomeFlightFragment").getView();
        // the bottom-height event of the card's recommendations, here without a "y" offset
        CtripEventCenter.getInstance().sendMessage("UPDATE_FLIGHT_HOME_RN_BOTTOM_HEIGHT", new JSONObject());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(card.findViewById(com.app.main.R.id.flight_recommend_hint_view).performClick());
    }
}
