/*
 * Starts a 3-D Secure card payment from the main activity through PayEntry.Launcher with a
 * hand-built token. It checks the single result string the caller's callback gets. The token asks
 * for the submitDeviceInfo step with a deviceTimeOut of 200. The test opens the TripPayActivity
 * that the launch requests, then waits for a NetworkError result and for the page to finish. A
 * null token must give ParamsError at once, with no activity started.
 */
package trip.pay.sdk.handler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import com.app.main.Started;
import com.app.main.entrance.MainActivity;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import trip.pay.sdk.TripPayActivity;
import trip.pay.sdk.api.PayEntry;
import trip.pay.sdk.threeds.TripPayThreeDSFragment;

/** 3-D Secure card pay (PayEntry -> ThreeDSHandler -> TripPayThreeDSFragment): the device step times out, and with no pay service the caller hears a network error, never paid. */
@RunWith(RobolectricTestRunner.class)
public class ThreeDSPayTest {

    /**
     * Base64 of the UTF-8 bytes; used for both the inner HTML token and the whole payload.
     */
    private static String base64(String text) {
        return Base64.getEncoder().encodeToString(text.getBytes(StandardCharsets.UTF_8));
    }

    @Test
    public void deviceStepWithoutAPayServiceEndsInANetworkError() throws Exception {
        MainActivity activity = Started.agreed();
        List<String> results = new ArrayList<>();
        JSONObject payload = new JSONObject().put("billNo", "B1001").put("merchantId", "M1").put("orderId", "T1001")
                .put("nextStep", "submitDeviceInfo").put("method", "POST").put("locale", "zh-CN").put("deviceTimeOut", 200)
                .put("data", new JSONObject().put("token", base64("<html><body></body></html>")));
        // Two layers: the payload JSON is Base64-encoded and wrapped as {"payload": ...}, then
        // that JSON is URL-encoded as UTF-8 to form the token.
        String token = URLEncoder.encode(new JSONObject().put("payload", base64(payload.toString())).toString(), "UTF-8");

        PayEntry.Launcher.start(activity, token, null, results::add);
        // Robolectric only records the requested start, so the activity is built by hand from this
        // intent below.
        Intent next = Started.nextStarted(activity);
        assertEquals(TripPayActivity.class.getName(), next.getComponent().getClassName());
        TripPayActivity page = Robolectric.buildActivity(TripPayActivity.class, next).setup().get();
        assertTrue(page.getSupportFragmentManager().findFragmentByTag(TripPayThreeDSFragment.class.getName()) != null);
        // Polls up to 400 rounds of 50 ms, about 20 s, draining the main looper each round; it
        // stops once a result arrives.
        for (int wait = 0; results.isEmpty() && wait < 400; wait++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals(1, results.size());
        assertEquals("NetworkError", new JSONObject(results.get(0)).getString("resultCode"));
        // The failure ends the pay page as well as answering the caller.
        assertTrue(page.isFinishing());
    }

    @Test
    public void aMissingPayTokenIsRefusedWithoutOpeningThePage() throws Exception {
        MainActivity activity = Started.agreed();
        List<String> results = new ArrayList<>();

        PayEntry.Launcher.start(activity, null, null, results::add);
        // One looper pass is enough, because the ParamsError answer must come without any page
        // opening.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, results.size());
        assertEquals("ParamsError", new JSONObject(results.get(0)).getString("resultCode"));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
