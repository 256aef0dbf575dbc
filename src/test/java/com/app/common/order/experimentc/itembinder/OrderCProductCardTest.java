/*
 * Checks that a travel order's bizProduct.hotelMktInfo offer is shown after a train order, with
 * its button text, coupon amount and condition, and a title picture fetched over HTTP. Two local
 * servers run: one returns an 8x4 PNG, and its port goes into the order list JSON the other
 * returns. After sign-in and a click on tab 2, the test climbs from the order's text to its
 * RecyclerView, scrolls, waits for the offer's texts and then for the picture's drawable. The
 * finally block signs out and stops both servers.
 */
package com.app.common.order.experimentc.itembinder;

import static org.junit.Assert.assertNotNull;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import androidx.recyclerview.widget.RecyclerView;
import com.app.main.R;
import com.app.main.Started;
import com.app.main.entrance.MainActivity;
import com.sun.net.httpserver.HttpServer;
import ctrip.android.login.manager.LoginManager;
import java.io.ByteArrayOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The orders tab's offer card (OrderCProductItemBinder): a travel order's bizProduct shows its offer under the order. */
@RunWith(RobolectricTestRunner.class)
public class OrderCProductCardTest {

    @Test
    public void signedInOrdersTabShowsTheOffersTitleButtonAndCoupon() throws Exception {
        MainActivity activity = Started.agreed();
        ByteArrayOutputStream title = new ByteArrayOutputStream();
        // PNG is lossless, so the quality of 100 has no effect; the compressed bytes are what the
        // picture server returns.
        Bitmap.createBitmap(8, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, title);
        // The offer's picture is on a server of its own, whose address the orders server answers.
        HttpServer pictures = Started.serve("/title.png", title.toByteArray());
        String base = "http://localhost:" + pictures.getAddress().getPort() + "/";
        HttpServer server = Started.serve("/17644/json/getTravelOrderList", "{\"resultCode\":1,\"travelOrderList\":[{\"departureDate\":\"2027-01-05\","
                + "\"destinationTravelList\":[{\"travelBasicInfo\":{\"toCityName\":\"上海\"},"
                + "\"bizOrderList\":[{\"orderCategory\":\"TRAIN\",\"orderId\":\"T100\",\"ticketBasicInfo\":{\"from\":\"北京南\","
                + "\"to\":\"上海虹桥\",\"departureTime\":\"2027-01-05 07:00\",\"arrivalTime\":\"2027-01-05 12:00\"}}],"
                + "\"bizProduct\":{\"hotelMktInfo\":{\"title\":\"" + base + "title.png\",\"button\":\"立即领取\","
                + "\"packageInfo\":[{\"itemName\":\"¥50\",\"itemDesc\":\"满300可用\"}]}}}]}]}");
        try {
            Started.signIn();

            Started.tab(activity, 2).performClick();
            View root = activity.getWindow().getDecorView();
            View order = Started.waitForText(root, "北京南");
            // The matched text sits inside the orders list; walking up the parents finds that list
            // so it can be scrolled.
            while (!(order instanceof RecyclerView)) {
                order = (View) order.getParent();
            }
            // The card follows the order, below the screen's fold: scroll to it, before the list's footer.
            ((RecyclerView) order).scrollToPosition(((RecyclerView) order).getAdapter().getItemCount() - 2);
            View button = Started.waitForText(root, "立即领取");
            assertNotNull(Started.waitForText(root, "¥50"));
            assertNotNull(Started.withText(root, "满300可用"));
            // imgTitle is looked up only among the views under the button's direct parent.
            ImageView titleView = ((View) button.getParent()).findViewById(R.id.imgTitle);
            // The picture arrives asynchronously from the second server, so the test waits for a
            // drawable before asserting.
            Started.waitUntil(() -> titleView.getDrawable() != null);
            assertNotNull(titleView.getDrawable());
        } finally {
            LoginManager.updateUserModel(null);
            server.stop(0);
            pictures.stop(0);
        }
    }
}
