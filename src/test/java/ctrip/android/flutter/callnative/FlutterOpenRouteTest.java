/*
 * Calls the URL plugin with the app route /home/hotel and a Result that ignores its answer. It
 * checks that the one intent started targets MainActivity, not the web container. It then delivers
 * that intent to the same page through onNewIntent and expects the home page's hotel query
 * fragment to be resumed.
 */
package ctrip.android.flutter.callnative;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import com.app.main.Started;
import com.app.main.entrance.MainActivity;
import io.flutter.plugin.common.MethodChannel;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A Flutter page opens an app route through the URL plugin: /home/hotel brings the home page's hotel card, not a web page. */
@RunWith(RobolectricTestRunner.class)
public class FlutterOpenRouteTest {

    @Test
    public void openUrlOfHomeHotelShowsTheHotelCard() throws Exception {
        MainActivity home = Started.agreed();
        CTFlutterURLPlugin url = (CTFlutterURLPlugin) CTFlutterBridgeChannel.INSTANCE().getPlugin("URL");
        url.openURL(home, null, new JSONObject("{url:'/home/hotel'}"), new MethodChannel.Result() {
            @Override public void success(Object value) { }
            @Override public void error(String code, String message, Object details) { }
            @Override public void notImplemented() { }
        });

        Intent next = Started.nextStarted(home);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // No further started intent remains after the one read above, so the route started just
        // one page.
        assertNull(shadowOf(home).getNextStartedActivity());
        home.onNewIntent(next);
        // Idling lets the fragment changes posted by onNewIntent run before the card's state is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(Started.homeCard(home, "com.app.hotel.fragment.HomeHotelQueryFragment").isResumed());
    }
}
