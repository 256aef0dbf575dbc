package com.app.common.order.share;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import com.app.common.home.manager.HomePageRouter;
import com.app.main.Started;
import com.app.main.entrance.MainActivity;
import com.sun.net.httpserver.HttpServer;
import ctrip.android.login.manager.LoginManager;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Signed in, the orders tab lists the server's pending orders; a card's share opens the system chooser with the trip
 * of that card's order only, from the pending trips the server answers (an order with its cities and trains, and no hotel list).
 */
@RunWith(RobolectricTestRunner.class)
public class OrderTravelShareTest {

    /** The signed-in user is kept in a static field, which outlives this test in one JVM. */
    @After
    public void signOut() {
        LoginManager.updateUserModel(null);
    }

    @Test
    public void aTrainCardSharesItsTrip() throws Exception {
        MainActivity home = Started.agreed();
        HttpServer server = Started.serve("/17644/json/getTravelOrderList", ("{'resultCode':1,'travelOrderList':[{'departureDate':'2027-01-05',"
                + "'destinationTravelList':[{'travelBasicInfo':{'toCityName':'上海'},'bizOrderList':[{'orderCategory':'TRAIN','orderId':'T123',"
                + "'orderTargetUrl':'/train/orderDetail?orderNumber=T123','ticketBasicInfo':{'from':'北京南','to':'上海虹桥',"
                + "'departureTime':'2027-01-05 07:00:00','arrivalTime':'2027-01-05 11:30:00'}}]}]}]}").replace('\'', '"'),
                "/17644/json/getTravelOrders", ("{'resultCode':1,'data':{'travels':["
                + "{'toCityId':'2','orders':[{'orderNum':'T123','fromCityName':'北京','toCityName':'上海','trainFlights':[{'trafficNo':'G101','fromStation':'北京南','toStation':'上海虹桥','showFromTime':'01月05日 07:00'}]}]},"
                + "{'toCityId':'17','orders':[{'orderNum':'T456','trainFlights':[{'trafficNo':'G7311','fromStation':'上海虹桥','toStation':'杭州东','showFromTime':'01月08日 09:00'}]}]}]}}").replace('\'', '"'));
        try {
            Started.signIn();
            Started.tab(home, 2).performClick();

            View orders = home.getSupportFragmentManager().findFragmentByTag(HomePageRouter.INSTANCE.getTabs()[2]).getView();
            Started.waitForText(orders, "分享").performClick();
            Intent share = Started.nextStarted(home);
            OrderTravelShareActivity page = Robolectric.buildActivity(OrderTravelShareActivity.class, share).setup().get();
            Intent chooser = Started.nextStarted(page);

            assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
            Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals("我的行程\n01月05日 07:00 G101 北京南 → 上海虹桥", send.getStringExtra(Intent.EXTRA_TEXT));
        } finally {
            server.stop(0);
        }
    }
}
