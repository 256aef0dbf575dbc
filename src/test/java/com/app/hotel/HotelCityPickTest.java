/*
 * Drives the hotel card's city pick from end to end: the card is brought to the front of its
 * pager, its city view opens the city page, and that page is built from the sent intent and polled
 * until its list is filled. Choosing a row finishes the page, and its result intent is handed back
 * to the home activity through receiveResult before the card's text is read again. The second test
 * seeds the city history under two types and checks that the domestic entry still follows the
 * history header.
 */
package com.app.hotel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewParent;
import android.widget.ListView;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;
import com.app.base.db.TrainDBUtil;
import com.app.base.model.hotel.HotelCityModel;
import com.app.hotel.activity.HotelStationSelectActivity;
import com.app.main.R;
import com.app.main.Started;
import com.app.main.entrance.MainActivity;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.LockSupport;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Pick the hotel city on the hotel card: the city view opens the city page, which lists hot cities and cities by letter; the picked city comes back onto the card. */
@RunWith(RobolectricTestRunner.class)
public class HotelCityPickTest {

    @Test
    public void pickedCityReplacesTheCardsCity() {
        MainActivity activity = Started.agreed();
        Fragment hotel = Started.homeCard(activity, "com.app.hotel.fragment.HomeHotelQueryFragment");
        View card = hotel.getView();
        // The home's hotel tab turns its pager to the card, as a tap on it does.
        ViewParent parent = card.getParent();
        // Walks up from the card's view to the nearest ViewPager; if the card were not inside a
        // pager the walk would reach a null parent and throw NullPointerException.
        while (!(parent instanceof ViewPager)) {
            parent = parent.getParent();
        }
        ViewPager pager = (ViewPager) parent;
        // Compares adapter items with the card fragment by identity, so only the page holding this
        // very fragment is selected.
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            if (((FragmentPagerAdapter) pager.getAdapter()).getItem(i) == hotel) {
                pager.setCurrentItem(i);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        TextView city = card.findViewById(R.id.address_text);
        assertEquals("上海", city.getText().toString());

        card.findViewById(R.id.lay_address).performClick();
        Intent open = Started.nextStarted(activity);
        assertEquals(HotelStationSelectActivity.class.getName(), open.getComponent().getClassName());

        HotelStationSelectActivity page = Robolectric.buildActivity(HotelStationSelectActivity.class, open).setup().get();
        ListView list = page.findViewById(R.id.stationList);
        List<String> rows = new ArrayList<>();
        // Up to 100 rounds of a 50 ms SystemClock.sleep, which moves Robolectric's clock, plus a
        // 50 ms park in real time for background loading, so about 10 s at most; rows are rebuilt
        // each round so only the latest list is checked.
        for (int wait = 0; wait < 100 && !rows.contains("杭州"); wait++) {
            SystemClock.sleep(50);
            LockSupport.parkNanos(50_000_000L);
            shadowOf(Looper.getMainLooper()).idle();
            rows.clear();
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                rows.add(((HotelCityModel) list.getAdapter().getItem(i)).getCityName());
            }
        }
        // The "-热门" header must be followed by a single row whose name joins hot cities with "|",
        // starting with these five in this order.
        int hot = rows.indexOf("-热门");
        assertTrue(rows.toString(), hot >= 0 && rows.get(hot + 1).startsWith("北京|成都|重庆|广州|杭州"));
        int hangzhou = rows.indexOf("杭州");
        // The letter headers "-H" and "-J" must bracket the city, so it is filed under H.
        assertTrue(rows.toString(), rows.indexOf("-H") < hangzhou && hangzhou < rows.indexOf("-J"));

        list.performItemClick(null, hangzhou, hangzhou);
        assertTrue(page.isFinishing());
        // Delivers the finished page's result intent to the home activity for the original request
        // intent, then idles so the card can update.
        shadowOf(activity).receiveResult(open, Activity.RESULT_OK, shadowOf(page).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("杭州", city.getText().toString());
    }

    /**
     * Saves one city under type 1 and six under type 2, each a couple of milliseconds after the
     * last so their times differ; the row after the "-历史" header must still be the type-1 city.
     * The finally block clears both types, so this history does not reach later tests using the
     * same database.
     */
    @Test
    public void overseasSearchesKeepTheDomesticHistory() throws InterruptedException {
        TrainDBUtil db = TrainDBUtil.getInstance();
        db.saveHotelCommonCity("苏州", 1);
        for (String city : new String[]{"东京", "大阪", "首尔", "曼谷", "巴黎", "伦敦"}) {
            Thread.sleep(2); // each search a moment after the last
            db.saveHotelCommonCity(city, 2);
        }
        try {
            ListView list = Robolectric.buildActivity(HotelStationSelectActivity.class).setup().get().findViewById(R.id.stationList);
            List<String> rows = new ArrayList<>();
            Started.waitUntil(() -> list.getAdapter().getCount() > 10);
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                rows.add(((HotelCityModel) list.getAdapter().getItem(i)).getCityName());
            }
            assertEquals(rows.toString(), "苏州", rows.get(rows.indexOf("-历史") + 1));
        } finally {
            db.clearHotelSearchHis(1);
            db.clearHotelSearchHis(2);
        }
    }
}
