package com.app.train;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import com.app.main.entrance.MainActivity;
import ctrip.android.flutter.containers.TripFlutterActivity;
import ctrip.android.flutter.router.TripFlutterURL;
import java.io.File;
import java.io.IOException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The train card on the home page: searching opens the train list page (a Flutter page) for the card's route. */
@RunWith(RobolectricTestRunner.class)
public class TrainSearchTest {

    @Test
    public void searchOpensTheTrainListForTheShownRoute() throws IOException {
        Application app = RuntimeEnvironment.getApplication();
        // Flutter pages open only when the engine's libraries are installed.
        File libs = app.getDir("lib", 0);
        app.getApplicationInfo().nativeLibraryDir = libs.getPath();
        new File(libs, "libflutter.so").createNewFile();
        new File(libs, "libapp.so").createNewFile();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(app, MainActivity.class.getName());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        View card = activity.findViewById(com.app.main.R.id.query_tag_view);
        card.findViewById(com.app.main.R.id.btnSearch).performClick();
        Intent next = null;
        for (int wait = 0; next == null && wait < 100; wait++) {
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(activity).getNextStartedActivity();
            SystemClock.sleep(50);
        }

        assertEquals(TripFlutterActivity.class.getName(), next.getComponent().getClassName());
        TripFlutterURL page = (TripFlutterURL) next.getSerializableExtra("tripFlutterURL");
        assertTrue(page.getFullURL(), page.getFullURL().contains("flutterName=traffic_list"));
        String query = String.valueOf(page.getParams().get("trainQuery"));
        assertTrue(query, query.contains("上海") && query.contains("北京"));
    }
}
