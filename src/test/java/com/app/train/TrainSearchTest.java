package com.app.train;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import com.app.main.Started;
import com.app.main.entrance.MainActivity;
import ctrip.android.flutter.containers.TripFlutterActivity;
import ctrip.android.flutter.router.TripFlutterURL;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The train card on the home page: searching opens the train list page (a Flutter page) for the card's route. */
@RunWith(RobolectricTestRunner.class)
public class TrainSearchTest {

    @Test
    public void searchOpensTheTrainListForTheShownRoute() throws Exception {
        Started.installFlutter();
        MainActivity activity = Started.agreed();

        View card = Started.homeCard(activity, "com.app.train.main.fragment.HomeTrainQueryFragment").getView();
        String from = ((TextView) card.findViewById(com.app.main.R.id.textView1_fake)).getText().toString();
        String to = ((TextView) card.findViewById(com.app.main.R.id.textView2_fake)).getText().toString();
        card.findViewById(com.app.main.R.id.btnSearch).performClick();

        Intent next = Started.nextStarted(activity);
        assertEquals(TripFlutterActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.getPackageManager().resolveActivity(next, 0) != null);
        TripFlutterURL page = (TripFlutterURL) next.getSerializableExtra("tripFlutterURL");
        assertTrue(page.getFullURL(), page.getFullURL().contains("flutterName=traffic_list"));
        String query = String.valueOf(page.getParams().get("trainQuery"));
        assertTrue(query, !from.isEmpty() && query.contains("\"name\":\"" + from + "\"") && query.contains("\"name\":\"" + to + "\""));
    }
}
