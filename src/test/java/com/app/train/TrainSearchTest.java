/*
 * Drives the home page's train card under Robolectric. Each test installs Flutter support, gets
 * the main activity through Started, finds the card fragment's view, clicks search and then reads
 * the intent that was launched. The assertions check three things: the intent targets the Flutter
 * container, it names the traffic_list page, and it carries a trainQuery JSON string naming both
 * stations. The second test first routes a station-pick result back into the card, so the query
 * must hold names taken from that result rather than from the station table.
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
import com.app.main.Started;
import com.app.main.entrance.MainActivity;
import ctrip.android.flutter.containers.TripFlutterActivity;
import ctrip.android.flutter.router.TripFlutterURL;
import java.util.HashMap;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The train card on the home page: searching opens the train list page (a Flutter page) for the card's route. */
@RunWith(RobolectricTestRunner.class)
public class TrainSearchTest {

    @Test
    public void searchOpensTheTrainListForTheShownRoute() throws Exception {
        // Flutter is installed before the activity starts, because the search opens a Flutter
        // page.
        Started.installFlutter();
        MainActivity activity = Started.agreed();

        View card = Started.homeCard(activity, "com.app.train.main.fragment.HomeTrainQueryFragment").getView();
        // The card's shown station names are read before the click, so the test follows whatever
        // route the card starts with.
        String from = ((TextView) card.findViewById(com.app.main.R.id.textView1_fake)).getText().toString();
        String to = ((TextView) card.findViewById(com.app.main.R.id.textView2_fake)).getText().toString();
        card.findViewById(com.app.main.R.id.btnSearch).performClick();

        Intent next = Started.nextStarted(activity);
        assertEquals(TripFlutterActivity.class.getName(), next.getComponent().getClassName());
        // Resolving the intent shows that the container activity is declared in the manifest, not
        // only named.
        assertTrue(activity.getPackageManager().resolveActivity(next, 0) != null);
        TripFlutterURL page = (TripFlutterURL) next.getSerializableExtra("tripFlutterURL");
        assertTrue(page.getFullURL(), page.getFullURL().contains("flutterName=traffic_list"));
        String query = String.valueOf(page.getParams().get("trainQuery"));
        // The query is matched as plain text against each JSON name field, so this holds only if
        // both shown names appear verbatim as name values.
        assertTrue(query, !from.isEmpty() && query.contains("\"name\":\"" + from + "\"") && query.contains("\"name\":\"" + to + "\""));
    }

    @Test
    public void searchFromAStationNotInTheStationListStillOpensTheTrainList() throws Exception {
        Started.installFlutter();
        MainActivity activity = Started.agreed();
        View card = Started.homeCard(activity, "com.app.train.main.fragment.HomeTrainQueryFragment").getView();

        card.findViewById(com.app.main.R.id.view_from_area).performClick();
        Intent open = Started.nextStarted(activity);
        HashMap<String, Object> picked = new HashMap<>();
        picked.put("departureName", "云雾镇");
        picked.put("arrivalName", "广州");
        shadowOf(activity).receiveResult(open, Activity.RESULT_OK, new Intent().putExtra("ActivityResult", picked));
        // Idling the main looper lets the result handling update the card before search is
        // clicked; otherwise the search could carry the old route.
        shadowOf(Looper.getMainLooper()).idle();
        card.findViewById(com.app.main.R.id.btnSearch).performClick();

        Intent next = Started.nextStarted(activity);
        TripFlutterURL page = (TripFlutterURL) next.getSerializableExtra("tripFlutterURL");
        assertTrue(page.getFullURL(), page.getFullURL().contains("flutterName=traffic_list"));
        String query = String.valueOf(page.getParams().get("trainQuery"));
        assertTrue(query, query.contains("\"name\":\"云雾镇\"") && query.contains("\"name\":\"广州\""));
    }
}
