/*
 * Gets the Storage, Toast and URL plugins by name from the bridge channel singleton. It calls
 * their methods directly with JSON arguments and one shared Result. That Result appends each
 * success value, error or not-implemented call to answers, and answer() removes them in order.
 * Each plugin call is followed by exactly one answer(), which keeps calls and answers paired.
 */
package ctrip.android.flutter.callnative;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import com.app.main.Started;
import com.app.main.entrance.MainActivity;
import ctrip.android.view.h5v2.view.H5Container;
import io.flutter.plugin.common.MethodChannel;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Flutter -> native plugins: the Storage, Toast and URL plugins the start registers on the bridge channel, called by name as a Flutter page does. */
@RunWith(RobolectricTestRunner.class)
public class FlutterNativePluginsTest {

    /**
     * Outcomes in arrival order. Errors and not-implemented calls become strings, so every outcome
     * is compared with assertEquals.
     */
    private final List<Object> answers = new ArrayList<>();

    private final MethodChannel.Result result = new MethodChannel.Result() {
        @Override
        public void success(Object value) {
            answers.add(value);
        }

        @Override
        public void error(String code, String message, Object details) {
            answers.add("error " + code + ": " + message);
        }

        @Override
        public void notImplemented() {
            answers.add("not implemented");
        }
    };

    /**
     * Waits up to 100 rounds of 50 ms, idling the main looper each round so answers posted there
     * arrive. If none comes, remove(0) throws IndexOutOfBoundsException and the test fails.
     */
    private Object answer() throws InterruptedException {
        for (int wait = 0; wait < 100 && answers.isEmpty(); wait++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return answers.remove(0);
    }

    @Test
    public void storageToastAndUrlPluginsAnswerAFlutterPage() throws Exception {
        MainActivity home = Started.agreed();
        CTFlutterBridgeChannel channel = CTFlutterBridgeChannel.INSTANCE();

        CTFlutterStoragePlugin storage = (CTFlutterStoragePlugin) channel.getPlugin("Storage");
        // org.json accepts unquoted keys and single-quoted strings, so the arguments can be
        // written compactly.
        storage.save(home, null, new JSONObject("{domain:'flight',key:'lastCity',value:'SHA'}"), result);
        // Save answers success with null. The load then returns the value stored under the same
        // domain and key.
        assertEquals(null, answer());
        storage.load(home, null, new JSONObject("{domain:'flight',key:'lastCity'}"), result);
        assertEquals("SHA", answer());

        ((CTFlutterToastPlugin) channel.getPlugin("Toast")).show(home, null, new JSONObject("{message:'已保存'}"), result);
        assertEquals(null, answer());
        assertEquals("已保存", ShadowToast.getTextOfLatestToast());

        CTFlutterURLPlugin url = (CTFlutterURLPlugin) channel.getPlugin("URL");
        // A web URL opens the H5 container and answers OK, with the URL passed under KEY_LOAD_URL.
        url.openURL(home, null, new JSONObject("{url:'https://m.railbrand.example/help'}"), result);
        assertEquals("OK", answer());
        Intent page = Started.nextStarted(home);
        assertEquals(H5Container.class.getName(), page.getComponent().getClassName());
        assertEquals("https://m.railbrand.example/help", page.getStringExtra(H5Container.KEY_LOAD_URL));
        // An empty argument object has no url, so the plugin answers error code 1 and starts no
        // page.
        url.openURL(home, null, new JSONObject(), result);
        assertEquals("error 1: url is empty", answer());
    }
}
