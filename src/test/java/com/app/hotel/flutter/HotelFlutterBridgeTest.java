/*
 * Calls the "HotelBridge" handler through CTFlutterBridgeChannel as a Flutter page would, with a
 * fresh FlutterEngine and a MethodChannel.Result that records each answer in a list. The city-pick
 * test then plays the opened city page, hands its result to the home activity, and reads the
 * single recorded answer. The map test serves the nearby tabs from a local HTTP server, builds the
 * map activity from the opened intent, and waits for both tab names to appear in its tab bar.
 */
package com.app.hotel.flutter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.ListView;
import com.alibaba.fastjson.JSONObject;
import com.app.base.model.hotel.HotelCityModel;
import com.app.hotel.activity.HotelMapActivity;
import com.app.hotel.activity.HotelStationSelectActivity;
import com.app.main.R;
import com.app.main.Started;
import com.app.main.entrance.MainActivity;
import com.sun.net.httpserver.HttpServer;
import ctrip.android.flutter.callnative.CTFlutterBridgeChannel;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.MethodChannel;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.LockSupport;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A Flutter hotel page asks the hotel bridge ("HotelBridge") for the city pick: the city page opens and the chosen city
 * comes back as the call's answer. It opens the hotel's map, which shows the nearby tabs the server answers.
 */
@RunWith(RobolectricTestRunner.class)
public class HotelFlutterBridgeTest {

    /**
     * Answers in arrival order; success stores the value itself while error and notImplemented
     * store marker strings, so the size check counts every kind of answer.
     */
    private final List<Object> answers = new ArrayList<>();

    private final MethodChannel.Result result = new MethodChannel.Result() {
        @Override public void success(Object value) { answers.add(value); }
        @Override public void error(String code, String message, Object details) { answers.add("error " + message); }
        @Override public void notImplemented() { answers.add("not implemented"); }
    };

    @Test
    public void cityPickAnswersTheChosenCity() throws Exception {
        MainActivity home = Started.agreed();
        CTFlutterBridgeChannel.INSTANCE().invokeMethod(home, new FlutterEngine(), "HotelBridge", "selectStation", new org.json.JSONObject(), result);
        Intent open = Started.nextStarted(home);
        assertEquals(HotelStationSelectActivity.class.getName(), open.getComponent().getClassName());

        HotelStationSelectActivity page = Robolectric.buildActivity(HotelStationSelectActivity.class, open).setup().get();
        ListView list = page.findViewById(R.id.stationList);
        int hangzhou = -1;
        // Same polling as the card test: up to 100 rounds of 50 ms on Robolectric's clock plus 50
        // ms in real time, stopping as soon as the city's row index is found.
        for (int wait = 0; wait < 100 && hangzhou < 0; wait++) {
            SystemClock.sleep(50);
            LockSupport.parkNanos(50_000_000L);
            shadowOf(Looper.getMainLooper()).idle();
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                if ("杭州".equals(((HotelCityModel) list.getAdapter().getItem(i)).getCityName())) {
                    hangzhou = i;
                }
            }
        }
        list.performItemClick(null, hangzhou, hangzhou);
        // The page's result reaches the home activity for the request intent, then the looper is
        // idled; only after this is the single answer expected, as a fastjson JSONObject whose
        // cityModel is an org.json JSONObject.
        shadowOf(home).receiveResult(open, Activity.RESULT_OK, shadowOf(page).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, answers.size());
        org.json.JSONObject city = (org.json.JSONObject) ((JSONObject) answers.get(0)).get("cityModel");
        assertEquals("杭州", city.getString("cityName"));
    }

    @Test
    public void hotelMapShowsTheNearbyTabsOfTheServer() throws Exception {
        // Response body with resultCode 1 and two tabs, the first marked selected; the test only
        // waits for both names to show.
        String tabs = "{\"resultCode\":1,\"data\":{\"tabs\":[{\"recommendType\":1,\"recommendName\":\"景点\",\"select\":true},"
                + "{\"recommendType\":2,\"recommendName\":\"美食\"}]}}";
        MainActivity home = Started.agreed();
        // The map's request is expected on this path; the server is stopped in finally, with no
        // delay, even when a wait fails.
        HttpServer server = Started.serve("/14784/json/getHotelNearByRecommend", tabs);
        try {
            CTFlutterBridgeChannel.INSTANCE().invokeMethod(home, new FlutterEngine(), "HotelBridge", "openHotelDetailPage",
                    new org.json.JSONObject("{hotelId:'1001',cityId:'17',name:'西湖宾馆',address:'杭州西湖路1号',hotelType:1,"
                            + "geoList:[{type:3,lat:'30.25',lon:'120.16'}],poiGeoList:[],checkInDate:'2027-01-05',checkOutDate:'2027-01-06'}"),
                    result);
            Intent open = Started.nextStarted(home);
            HotelMapActivity map = Robolectric.buildActivity(HotelMapActivity.class, open).setup().get();

            View tabBar = map.findViewById(R.id.lay_nearby_tab);
            Started.waitForText(tabBar, "景点");
            Started.waitForText(tabBar, "美食");
        } finally {
            server.stop(0);
        }
    }
}
