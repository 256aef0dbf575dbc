/*
 * Sends the bus call from the main page and takes the intent it started. It then builds the dev
 * tools page from that intent and checks the increment button and the dialog that the client id
 * button opens.
 */
package ctrip.android.devtools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;
import com.app.main.Started;
import com.app.main.entrance.MainActivity;
import ctrip.android.bus.Bus;
import ctrip.android.devtools.activity.DevToolsActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Dev tools: the bus call "devtools/enterDevToolsHome" opens the dev tools page whose client id button shows the ids. */
@RunWith(RobolectricTestRunner.class)
public class DevToolsTest {

    @Test
    public void busCallOpensTheDevToolsPage() {
        MainActivity activity = Started.agreed();

        Bus.callData(activity, "devtools/enterDevToolsHome");

        // Robolectric records started intents instead of launching them, so the page is built from
        // the recorded intent by hand.
        Intent next = Started.nextStarted(activity);
        assertEquals(DevToolsActivity.class.getName(), next.getComponent().getClassName());
        DevToolsActivity page = Robolectric.buildActivity(DevToolsActivity.class, next).setup().get();
        assertTrue(page.findViewById(com.app.main.R.id.devtools_increment_bt).isShown());
        page.findViewById(com.app.main.R.id.devtools_client_id).performClick();
        TextView ids = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        // The shown text is passed as the failure message, so a wrong prefix reports what was
        // displayed.
        assertTrue(ids.getText().toString(), ids.getText().toString().startsWith("client_id:"));
    }
}
