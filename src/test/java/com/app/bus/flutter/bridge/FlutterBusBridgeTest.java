package com.app.bus.flutter.bridge;

import static org.junit.Assert.assertEquals;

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

/** A Flutter bus page keeps its session through the bus bridge ("BusBridge") and reads it back through the business bridge ("ZTBridge"); an unknown session key is answered as failed. */
@RunWith(RobolectricTestRunner.class)
public class FlutterBusBridgeTest {

    private final List<Object> answers = new ArrayList<>();

    private final MethodChannel.Result result = new MethodChannel.Result() {
        @Override public void success(Object value) { answers.add(value); }
        @Override public void error(String code, String message, Object details) { answers.add("error " + message); }
        @Override public void notImplemented() { answers.add("not implemented"); }
    };

    @Test
    public void busPageGetsItsSessionData() throws Exception {
        MainActivity home = Started.agreed();
        CTFlutterBridgeChannel channel = CTFlutterBridgeChannel.INSTANCE();
        FlutterEngine engine = new FlutterEngine();

        channel.invokeMethod(home, engine, "BusBridge", "cacheSession",
                new JSONObject("{data:1,key:'busQuery',value:{fromCity:'上海',toCity:'杭州',date:'2026-12-20'}}"), result);
        channel.invokeMethod(home, engine, "ZTBridge", "getSessionData", new JSONObject("{key:'busQuery'}"), result);
        channel.invokeMethod(home, engine, "ZTBridge", "getSessionData", new JSONObject("{key:'busOrder'}"), result);

        assertEquals("success", answers.get(0));
        JSONObject session = new JSONObject((String) answers.get(1));
        assertEquals("杭州", session.getString("toCity"));
        assertEquals("2026-12-20", session.getString("date"));
        assertEquals("error no data found", answers.get(2));
    }
}
