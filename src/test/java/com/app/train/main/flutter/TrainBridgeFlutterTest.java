/*
 * Calls the registered TrainBridge plugin directly, without Dart code running in the engine, and
 * collects every reply through one MethodChannel.Result in call order. The first call looks up a
 * station by name and the second asks for the grouped station list. Both append to the same list,
 * so the test reads them back at positions 0 and 1. The list check fixes the group letters, their
 * order and one name at a fixed position, so it depends on the seeded station table.
 */
package com.app.train.main.flutter;

import static org.junit.Assert.assertEquals;

import com.app.base.model.Station;
import com.app.base.model.TrainStationGroup;
import com.app.main.Started;
import com.app.main.entrance.MainActivity;
import ctrip.android.flutter.callnative.CTFlutterBridgeChannel;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.MethodChannel;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The Flutter train bridge the program registers at start: station lookup by name and the station list, from the seeded station table. */
@RunWith(RobolectricTestRunner.class)
public class TrainBridgeFlutterTest {

    /**
     * Holds the replies in call order; errors and not-implemented calls are stored as strings, so
     * a failed call shows up as a ClassCastException at the cast below rather than as a null.
     */
    private final List<Object> answers = new ArrayList<>();

    private final MethodChannel.Result result = new MethodChannel.Result() {
        @Override
        public void success(Object result) {
            answers.add(result);
        }

        @Override
        public void error(String errorCode, String errorMessage, Object errorDetails) {
            answers.add("error " + errorMessage);
        }

        @Override
        public void notImplemented() {
            answers.add("not implemented");
        }
    };

    @Test
    @SuppressWarnings("unchecked")
    public void stationLookupAndListAnswerFromTheStationTable() throws Exception {
        MainActivity activity = Started.agreed();
        FlutterEngine engine = new FlutterEngine();
        // The plugin is fetched from the channel registry after start-up rather than constructed,
        // so the test covers the instance the program registered.
        TrainBridgeFlutterPlugin bridge = (TrainBridgeFlutterPlugin) CTFlutterBridgeChannel.INSTANCE().getPlugin("TrainBridge");

        bridge.getStationByName(activity, engine, new JSONObject().put("stationName", "杭州"), result);
        assertEquals("HZH", ((Station) answers.get(0)).getCode());

        bridge.getAllTrainStation(activity, engine, new JSONObject(), result);
        List<TrainStationGroup> groups = (List<TrainStationGroup>) answers.get(1);
        List<String> letters = new ArrayList<>();
        for (TrainStationGroup group : groups) {
            letters.add(group.getLetter());
        }
        assertEquals("[B, C, G, H, N, S, T, W, X]", letters.toString());
        // Index 5 is the sixth letter group, S, and index 1 is its second station.
        assertEquals("深圳", groups.get(5).getStations().get(1).getName());
    }
}
