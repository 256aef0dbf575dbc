/*
 * Two bus checks. The first sets a local mobile config for BusHomeIndex, asks BusCityListApi for
 * the departure city list and polls until the callback delivers it. It then checks the hot row and
 * the letter headers that follow. The second builds a frequent-line view with BusViewBuilder,
 * holds a touch on it for a second of looper time and releases it, expecting only the long-press
 * callback.
 */
package com.app.bus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import com.app.base.model.CityModel;
import com.app.base.model.OftenLineModel;
import com.app.bus.api.task.BusCityListApi;
import com.app.bus.home.BusViewBuilder;
import ctrip.android.service.mobileconfig.CtripMobileConfigManager;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The bus departure city list, as the bus city page loads it: hot cities in one row first, then cities by letter. */
@RunWith(RobolectricTestRunner.class)
public class BusCityListTest {

    @Test
    public void departureCitiesComeHotRowFirstThenUnderTheirLetters() throws InterruptedException {
        // The bus config says the city list API is open (without it, the page only shows a toast).
        CtripMobileConfigManager.CtripMobileConfigModel config = new CtripMobileConfigManager.CtripMobileConfigModel();
        config.configContent = "{\"andrClosePHPAPI992\":0}";
        CtripMobileConfigManager.setLocalMobileConfig("BusHomeIndex", config);
        List<ArrayList<CityModel>> answers = new ArrayList<>();
        // answers::add receives each list the API hands back; only the first one is checked.
        new BusCityListApi().loadBusFromCityList(answers::add);
        // Up to 250 rounds of a 20 ms real sleep plus a looper idle, about five seconds, so that a
        // callback posted to the main thread gets to run.
        for (int i = 0; i < 250 && answers.isEmpty(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertFalse(answers.isEmpty());
        ArrayList<CityModel> cities = answers.get(0);
        // The first entry is the hot row rather than a city: index key "_热门" and the six hot city
        // names joined by "|".
        assertEquals("_热门", cities.get(0).getIndexKey());
        assertEquals("北京|广州|杭州|南京|上海|深圳", cities.get(0).getNm());
        List<String> names = new ArrayList<>();
        // Entries 1 to 6: headers start with "-" and each city follows its letter, so B holds 北京,
        // and C holds 成都 and 重庆 before G starts.
        for (CityModel city : cities.subList(1, 7)) {
            names.add(city.getNm());
        }
        assertEquals("[-B, 北京, -C, 成都, 重庆, -G]", names.toString());
    }

    @Test
    public void aLongPressOnAFrequentLineIsNoClick() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BusViewBuilder builder = new BusViewBuilder(activity);
        List<String> heard = new ArrayList<>();
        builder.setListener(new BusViewBuilder.LineClickListener() {
            @Override
            public void onLineLongPress(OftenLineModel line) {
                heard.add("long press");
            }

            @Override
            public void onLineClick(OftenLineModel line) {
                heard.add("click");
            }
        });
        // An empty OftenLineModel is enough, because only the touch handling is tested.
        LinearLayout chip = builder.createLineView(new OftenLineModel());
        activity.setContentView(chip);
        shadowOf(Looper.getMainLooper()).idle();
        long down = SystemClock.uptimeMillis();
        // DOWN and UP share the down time and the point (1, 1); only the UP's event time moves on.
        chip.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 1, 1, 0));
        // A second of looper time passes with the touch held, longer than the platform's
        // long-press timeout.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        chip.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idle();
        // Only the long press is heard: the release that follows it does not add a click.
        assertEquals("[long press]", heard.toString());
    }
}
