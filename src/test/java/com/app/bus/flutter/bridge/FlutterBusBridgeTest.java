/*
 * Drives CTFlutterBridgeChannel.invokeMethod with the started MainActivity, a new FlutterEngine, a
 * bridge name, a method name and JSON arguments, and records every reply in order through one
 * MethodChannel.Result. The session test writes under "BusBridge" and reads under "ZTBridge", so
 * the read answers come from state shared behind the two bridge names. The dialog tests run queued
 * main-looper work and then search the latest dialog's decor view for the texts they passed in.
 * BusDialogManager's static instance is cleared before and after each test.
 */
package com.app.bus.flutter.bridge;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.app.bus.home.BusDialogManager;
import com.app.main.Started;
import com.app.main.entrance.MainActivity;
import ctrip.android.flutter.callnative.CTFlutterBridgeChannel;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.MethodChannel;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * A Flutter bus page keeps its session through the bus bridge ("BusBridge") and reads it back through the business
 * bridge ("ZTBridge"); an unknown session key is answered as failed. Its coupon dialogs show the coupons it hands over.
 */
@RunWith(RobolectricTestRunner.class)
public class FlutterBusBridgeTest {

    /**
     * Replies in arrival order; assertions index into it by call order, and JUnit builds a new
     * test object per test, so each test sees only its own replies.
     */
    private final List<Object> answers = new ArrayList<>();

    /**
     * success stores the value itself, error stores "error " plus the message (a missing key reads
     * "error no data found"), and notImplemented stores a fixed string, so a misspelt method name
     * fails the equality checks instead of being lost.
     */
    private final MethodChannel.Result result = new MethodChannel.Result() {
        @Override public void success(Object value) { answers.add(value); }
        @Override public void error(String code, String message, Object details) { answers.add("error " + message); }
        @Override public void notImplemented() { answers.add("not implemented"); }
    };

    /** A device starts each run in a fresh process; this JVM keeps the dialog a test leaves on the bus dialog queue. */
    @Before
    @After
    public void freshBusDialogQueue() throws ReflectiveOperationException {
        // The static field is set to null by reflection, which drops the manager and whatever
        // dialog it still holds; doing this both before and after keeps other tests in this JVM
        // from inheriting a dialog.
        Field instance = BusDialogManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        // The first argument is null because the field is static.
        instance.set(null, null);
    }

    @Test
    public void busPageGetsItsSessionData() throws Exception {
        MainActivity home = Started.agreed();
        CTFlutterBridgeChannel channel = CTFlutterBridgeChannel.INSTANCE();
        FlutterEngine engine = new FlutterEngine();

        // cacheSession is expected to answer with the plain string "success"; the value object is
        // what the later read under the same key must return.
        channel.invokeMethod(home, engine, "BusBridge", "cacheSession",
                new JSONObject("{data:1,key:'busQuery',value:{fromCity:'上海',toCity:'杭州',date:'2026-12-20'}}"), result);
        // Same key, read through the other bridge name.
        channel.invokeMethod(home, engine, "ZTBridge", "getSessionData", new JSONObject("{key:'busQuery'}"), result);
        // A key that was never cached; its answer is expected to arrive through error, not
        // success.
        channel.invokeMethod(home, engine, "ZTBridge", "getSessionData", new JSONObject("{key:'busOrder'}"), result);

        assertEquals("success", answers.get(0));
        // The session comes back as a JSON string, so it is parsed before its fields are read.
        JSONObject session = new JSONObject((String) answers.get(1));
        assertEquals("杭州", session.getString("toCity"));
        assertEquals("2026-12-20", session.getString("date"));
        assertEquals("error no data found", answers.get(2));
    }

    @Test
    public void wgs84CoordinateIsAnswered() throws Exception {
        CTFlutterBridgeChannel.INSTANCE().invokeMethod(Started.agreed(), new FlutterEngine(), "BusBridge", "convertCoordinate",
                new JSONObject("{lat:'31.23',lon:'121.47',curType:'WGS84',targetType:'gcj02'}"), result);

        // Only counts the replies: a success or an error both give a size of 1, so the converted
        // coordinates themselves are not checked.
        assertEquals(1, answers.size());
    }

    @Test
    public void newerProtectDialogShowsItsCoupons() throws Exception {
        MainActivity home = Started.agreed();
        CTFlutterBridgeChannel.INSTANCE().invokeMethod(home, new FlutterEngine(), "BusBridge", "showNewerProtectDialog",
                new JSONObject("{mainTitle:'新人保障',subTitle:'新客专享',subPrice:'30',buttonTitle:'一键领取',buttonType:1,rights:["
                        + "{title:'满减券',price:'10',order:1},{title:'退票险',price:'15',order:2},{title:'改签券',price:'5',order:3}]}"),
                result);
        // Runs the main-looper tasks the bridge call posted, before the dialog is looked up.
        shadowOf(Looper.getMainLooper()).idle();

        // Robolectric's latest dialog is the one most recently created, so an earlier test's
        // dialog would be picked up if it were built after this one.
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        Started.waitForText(dialog, "新人保障");
        Started.waitForText(dialog, "满减券");
        Started.waitForText(dialog, "退票险");
        Started.waitForText(dialog, "改签券");
    }

    @Test
    public void springCouponDialogShowsItsCoupons() throws Exception {
        MainActivity home = Started.agreed();
        // Here the prices are JSON numbers, while the protect dialog above gets them as strings.
        CTFlutterBridgeChannel.INSTANCE().invokeMethod(home, new FlutterEngine(), "BusBridge", "showCouponDialog",
                new JSONObject("{styleSwitch:true,couponList:[{promotionTitle:'汽车票立减券',price:8,couponType:600},"
                        + "{promotionTitle:'船票立减券',price:12,couponType:700}]}"),
                result);
        shadowOf(Looper.getMainLooper()).idle();

        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        Started.waitForText(dialog, "汽车票立减券");
        Started.waitForText(dialog, "船票立减券");
    }
}
