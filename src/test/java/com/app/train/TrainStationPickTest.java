/*
 * Checks the round trip of the station picker. Clicking the departure area must launch the Flutter
 * train_station_select page with isChooseFromStation set. A RESULT_OK reply carrying a map under
 * "ActivityResult" must then rewrite both station labels on the card. The reply is fed in through
 * the activity shadow against the intent that was started, and the main looper is idled so the
 * card's update runs before the labels are read.
 */
package com.app.train;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import com.app.main.R;
import com.app.main.Started;
import com.app.main.entrance.MainActivity;
import ctrip.android.flutter.containers.TripFlutterActivity;
import ctrip.android.flutter.router.TripFlutterURL;
import java.util.HashMap;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Pick stations on the train card: the departure view opens the station page; the picked stations come back onto the card. */
@RunWith(RobolectricTestRunner.class)
public class TrainStationPickTest {

    @Test
    public void pickedStationsReplaceTheCardsRoute() throws Exception {
        Started.installFlutter();
        MainActivity activity = Started.agreed();
        View card = Started.homeCard(activity, "com.app.train.main.fragment.HomeTrainQueryFragment").getView();

        card.findViewById(R.id.view_from_area).performClick();
        Intent open = Started.nextStarted(activity);
        assertEquals(TripFlutterActivity.class.getName(), open.getComponent().getClassName());
        TripFlutterURL page = (TripFlutterURL) open.getSerializableExtra("tripFlutterURL");
        assertTrue(page.getFullURL(), page.getFullURL().contains("flutterName=train_station_select"));
        // String.valueOf lets either a Boolean true or the string "true" pass this comparison.
        assertEquals("true", String.valueOf(page.getParams().get("isChooseFromStation")));

        HashMap<String, Object> picked = new HashMap<>();
        picked.put("departureName", "杭州");
        picked.put("arrivalName", "广州");
        // Robolectric matches the reply to the pending request by this same intent, so it must be
        // the one just started.
        shadowOf(activity).receiveResult(open, Activity.RESULT_OK, new Intent().putExtra("ActivityResult", picked));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("杭州", ((TextView) card.findViewById(R.id.textView1_fake)).getText().toString());
        assertEquals("广州", ((TextView) card.findViewById(R.id.textView2_fake)).getText().toString());
    }
}
