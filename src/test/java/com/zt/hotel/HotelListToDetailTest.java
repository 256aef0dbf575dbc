/*
 * Runs the hotel list and detail activities under Robolectric and checks what their views show.
 * Each page starts from an Intent built the way its callers build it. hotel() supplies the
 * fixtures: every hotel gets the same address, zone, tags and 4.6 score, so only the id and name
 * differ between them. After each start or click the main looper is idled so posted work runs.
 * Rooms load in the background, so those checks poll the views in a bounded loop or through
 * Started.waitForText. The room test answers from a local HttpServer that it stops in finally.
 */
package com.zt.hotel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;
import com.app.hotel.model.HotelAddInfoModel;
import com.app.hotel.model.HotelModel;
import com.app.hotel.model.HotelQueryModel;
import com.app.hotel.model.HotelQueryResultModel;
import com.app.main.Started;
import com.sun.net.httpserver.HttpServer;
import com.zt.base.refresh.UIListRefreshView;
import com.zt.hotel.activity.HotelDetailActivity;
import com.zt.hotel.activity.HotelQueryResultActivity;
import java.util.Arrays;
import java.util.concurrent.locks.LockSupport;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The older native hotel list, opened with a query and a result at hand, shows its hotels; a tap
 * on one opens that hotel's detail page, which shows the hotel and the stay; with no server its
 * rooms end in the retry row; a server's rooms show even when its answer has no room filters.
 */
@RunWith(RobolectricTestRunner.class)
public class HotelListToDetailTest {

    @Test
    public void aHotelOfTheListOpensItsDetail() {
        // A stay from the 10th to the 12th is two nights, and the detail page later reports it as
        // such.
        HotelQueryModel query = new HotelQueryModel();
        query.setCityName("上海");
        query.setCheckInDate("2030-05-10");
        query.setCheckOutDate("2030-05-12");
        HotelQueryResultModel result = new HotelQueryResultModel();
        result.setHotelList(Arrays.asList(hotel("101", "外滩江景酒店"), hotel("102", "虹桥机场酒店")));
        Intent open = new Intent(RuntimeEnvironment.getApplication(), HotelQueryResultActivity.class)
                .putExtra("hotelQueryModel", query).putExtra("queryResult", result);
        // setup() takes the activity through create, start and resume, so the list has bound the
        // hotels passed in "queryResult" before any lookup.
        HotelQueryResultActivity list = Robolectric.buildActivity(HotelQueryResultActivity.class, open).setup().get();
        // Idling the main looper runs anything the list posted while binding, so both rows exist
        // before they are searched.
        shadowOf(Looper.getMainLooper()).idle();

        ListView rows = ((UIListRefreshView) list.findViewById(R.id.resultListView)).getRefreshListView();
        assertNotNull(Started.withText(rows, "外滩江景酒店"));
        // withText finds the TextView holding the name, not the list row itself.
        View second = Started.withText(rows, "虹桥机场酒店");
        // Walks up from the name to the view that is a direct child of the ListView, because
        // getPositionForView and performItemClick expect a row, not a view nested in one.
        while (second.getParent() != rows) {
            second = (View) second.getParent();
        }
        // The id argument is 0; the position comes from the row itself.
        rows.performItemClick(second, rows.getPositionForView(second), 0);

        // The click is expected to have started exactly the detail page, and that same Intent is
        // what builds it next, so the detail gets whatever extras the list put in.
        Intent next = Started.nextStarted(list);
        assertEquals(HotelDetailActivity.class.getName(), next.getComponent().getClassName());
        HotelDetailActivity detail = Robolectric.buildActivity(HotelDetailActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        View page = detail.getWindow().getDecorView();
        assertNotNull(Started.withText(page, "虹桥机场酒店"));
        // Every hotel from hotel() has this address, so the name check above is what shows the
        // right hotel was opened.
        assertNotNull(Started.withText(page, "虹桥路1号"));
        assertNotNull(Started.withText(page, "共2晚"));
        // The score is set as "4.6" in hotel(), and the page shows it with a unit appended.
        assertEquals("4.6分", ((TextView) page.findViewById(R.id.hotel_detail_item_title_score)).getText().toString());

        // The second row of the list stands for the rooms while they load, and says when they failed.
        ExpandableListView roomList = detail.findViewById(R.id.hotel_detail_expandable_list_view);
        // getGroupView with a null convertView builds a fresh view for group 1, so it reflects the
        // adapter's current state and must be fetched again after each idle.
        View rooms = roomList.getExpandableListAdapter().getGroupView(1, false, null, roomList);
        // Polls at most 100 times at about 50 ms each, roughly five seconds, and stops as soon as
        // the retry text appears.
        for (int wait = 0; wait < 100 && Started.withText(rooms, "房型加载失败，点击重试") == null; wait++) {
            // Under Robolectric, SystemClock.sleep advances the emulated clock so delayed
            // main-looper tasks fall due.
            SystemClock.sleep(50);
            // parkNanos blocks the test thread for real time, letting the background room request
            // finish and post its result.
            LockSupport.parkNanos(50_000_000L);
            shadowOf(Looper.getMainLooper()).idle();
            rooms = roomList.getExpandableListAdapter().getGroupView(1, false, null, roomList);
        }
        assertNotNull(Started.withText(rooms, "房型加载失败，点击重试"));
    }

    @Test
    public void roomsOfAnAnswerWithoutFiltersShow() throws Exception {
        // Called before the server starts, as the other server-backed list test does.
        Started.agreed();
        // The room answer carries a roomList and nothing else, so the page must render rooms
        // without any filter data.
        HttpServer server = Started.serve("/14784/json/hotelRoomList",
                "{\"resultCode\":1,\"data\":{\"roomList\":[{\"baseName\":\"高级大床房\",\"roomPrice\":399,\"payType\":1}]}}");
        try {
            HotelQueryModel query = new HotelQueryModel();
            query.setCheckInDate("2030-05-10");
            query.setCheckOutDate("2030-05-11");
            Intent open = new Intent(RuntimeEnvironment.getApplication(), HotelDetailActivity.class)
                    .putExtra("hotel", hotel("101", "外滩江景酒店")).putExtra("query", query);
            // No looper idle is needed here, because the following wait keeps checking until the
            // room name appears.
            HotelDetailActivity detail = Robolectric.buildActivity(HotelDetailActivity.class, open).setup().get();

            ExpandableListView roomList = detail.findViewById(R.id.hotel_detail_expandable_list_view);
            // The rooms follow the hotel's title, below the fold: the list is scrolled to its second row.
            roomList.setSelectedGroup(1);
            // The room's baseName from the server answer is what must appear in the list.
            Started.waitForText(roomList, "高级大床房");
        } finally {
            // stop(0) releases the port at once, even when the wait above throws.
            server.stop(0);
        }
    }

    @Test
    public void thePrice450To600KeepsItsUpperBound() {
        HotelQueryModel query = new HotelQueryModel();
        query.setCityName("上海");
        query.setCheckInDate("2030-05-10");
        query.setCheckOutDate("2030-05-12");
        HotelQueryResultModel result = new HotelQueryResultModel();
        result.setHotelList(Arrays.asList(hotel("101", "外滩江景酒店")));
        Intent open = new Intent(RuntimeEnvironment.getApplication(), HotelQueryResultActivity.class)
                .putExtra("hotelQueryModel", query).putExtra("queryResult", result);
        // The list is started with a single hotel and the same query shape as the first test.
        HotelQueryResultActivity list = Robolectric.buildActivity(HotelQueryResultActivity.class, open).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // The sort bar's price entry is found by its label; the same TextView later shows the
        // chosen range.
        TextView price = (TextView) Started.withText(list.findViewById(R.id.bottomSortLayout), "价格");
        // Opens the price choice dialog, which the next line reads back through ShadowDialog.
        price.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 4, 4);
        // Choosing item index 4 in the dialog replaces the label with the selected range.
        assertEquals("¥450-600", price.getText().toString());

        // The map page gets the list's query, with its price condition (item type 15).
        list.findViewById(R.id.flayMapLayout).performClick();
        // getNextStartedActivity removes the Intent from the shadow's queue, so it is read exactly
        // once here.
        HotelQueryModel sent = (HotelQueryModel) shadowOf(list).getNextStartedActivity().getSerializableExtra("hotelQueryModel");
        // The price choice is the only condition on the query, so exactly one type model is
        // expected.
        assertEquals(1, sent.getQueryTypeModels().size());
        assertEquals(15, sent.getQueryTypeModels().get(0).getItemType());
        // The range's bounds travel joined by a bar, here 450 and 600, and the upper bound must
        // survive the trip.
        assertEquals("450|600", sent.getQueryTypeModels().get(0).getItemValue());
    }

    /**
     * Builds a hotel with only the id and name varying. The address, zone, two tags, a score of
     * 4.6 and 120 comments are the same for every hotel, and the tests rely on that for their text
     * checks.
     */
    private static HotelModel hotel(String id, String name) {
        HotelModel hotel = new HotelModel();
        hotel.setHotelId(id);
        hotel.setName(name);
        hotel.setAddress("虹桥路1号");
        hotel.setZone("长宁区");
        hotel.setCommonTagList(Arrays.asList("干净", "安静"));
        HotelAddInfoModel info = new HotelAddInfoModel();
        info.setCommonScore("4.6");
        info.setCommentNum(120);
        hotel.setHotelAddInfo(info);
        return hotel;
    }
}
