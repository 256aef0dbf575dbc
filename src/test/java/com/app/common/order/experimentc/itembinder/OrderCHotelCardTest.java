/*
 * Checks, under Robolectric, that a signed-in user's orders tab shows a hotel order answered by a
 * local JSON server, with its hotel name and its check-in and check-out days. The home activity
 * starts, the server is set up to answer the travel order list, the user signs in, tab 2 is
 * clicked, and texts are searched in the window's decor view. The finally block signs out and
 * stops the server whether the asserts pass or not.
 */
package com.app.common.order.experimentc.itembinder;

import static org.junit.Assert.assertNotNull;

import android.view.View;
import com.app.main.Started;
import com.app.main.entrance.MainActivity;
import com.sun.net.httpserver.HttpServer;
import ctrip.android.login.manager.LoginManager;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The orders tab's hotel card (OrderCHotelCommonItemBinder): a hotel of type 1 shows its check-in and check-out days. */
@RunWith(RobolectricTestRunner.class)
public class OrderCHotelCardTest {

    @Test
    public void signedInOrdersTabShowsTheHotelsDatesWithoutMarkup() throws Exception {
        MainActivity activity = Started.agreed();
        // The JSON is written with single quotes, which replace turns into double quotes, so no
        // value in it may hold an apostrophe.
        HttpServer server = Started.serve("/17644/json/getTravelOrderList", ("{'resultCode':1,'travelOrderList':[{'departureDate':'2026-12-21',"
                + "'destinationTravelList':[{'travelBasicInfo':{'toCityName':'上海'},'bizOrderList':[{'orderCategory':'HOTEL','orderId':'H100',"
                + "'ticketBasicInfo':{'during':'1晚'},'ticketList':[{'hotelTicket':{'hotelType':1,'hotelName':'外滩酒店',"
                + "'checkIn':'2026-12-21 14:00:00','checkOut':'2026-12-22 12:00:00','address':'中山东一路'}}]}]}]}]}").replace('\'', '"'));
        try {
            Started.signIn();

            Started.tab(activity, 2).performClick();
            View root = activity.getWindow().getDecorView();
            assertNotNull(Started.waitForText(root, "外滩酒店"));
            assertNotNull(Started.withText(root, "12月21日\u00a0入住"));
            assertNotNull(Started.withText(root, "12月22日\u00a0离店"));
        } finally {
            // The signed-in user is static state, so it is cleared before the next test.
            LoginManager.updateUserModel(null);
            server.stop(0);
        }
    }
}
