/*
 * Drives the router end to end: it opens the reduction-sale path from the home activity with an
 * encoded script_data and a one-entry filter list. It then reads the next started intent and
 * unpacks the Flutter URL that intent carries. That URL's script_data is parsed back as JSON to
 * check the query fields, the bit map and the filter list.
 */
package com.app.base.router.extend;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.net.Uri;
import com.app.base.utils.uri.URIUtil;
import com.app.main.Started;
import com.app.main.entrance.MainActivity;
import ctrip.android.flutter.containers.TripFlutterActivity;
import ctrip.android.flutter.router.TripFlutterURL;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Tonight's sale: the route /hotel/reductionSaleQueryList opens the Flutter hotel list with the query and the sale tag once. */
@RunWith(RobolectricTestRunner.class)
public class HotelReductionSaleRouteTest {

    @Test
    public void saleRouteOpensTheFlutterHotelListWithTheSaleTag() throws Exception {
        // Called before the home activity is obtained, because the route's target here is a
        // Flutter activity.
        Started.installFlutter();
        MainActivity home = Started.agreed();
        String tag = "[{\"filterID\":\"29|33\",\"type\":\"29\",\"title\":\"今夜甩卖\"}]";
        // Both values are URI-encoded so that the JSON's braces and quotes, and the pipe in the
        // filter ID, each arrive as a single query value.
        URIUtil.openURI(home, "/hotel/reductionSaleQueryList?script_data=" + Uri.encode("{\"cityId\":2,\"source\":7}")
                + "&filterDatas=" + Uri.encode(tag));

        Intent page = Started.nextStarted(home);
        assertEquals(TripFlutterActivity.class.getName(), page.getComponent().getClassName());
        Uri url = Uri.parse(((TripFlutterURL) page.getSerializableExtra("tripFlutterURL")).getFullURL());
        assertEquals("flutter_hotel_list", url.getQueryParameter("flutterName"));
        JSONObject data = new JSONObject(url.getQueryParameter("script_data"));
        JSONObject query = data.getJSONObject("query");
        // The numbers 2 and 7 sent in script_data must come back as the strings "2" and "7".
        assertEquals("2", query.get("cityId"));
        assertEquals("7", query.get("source"));
        // Read with getInt, so queryBitMap is compared as a number, unlike the string fields
        // above.
        assertEquals(0x20000000, query.getInt("queryBitMap"));
        // Before 16:00 the tag passes through; from 16:00 it is added unless present: either way it is there once.
        JSONArray filters = data.getJSONArray("filterDatas");
        assertEquals(1, filters.length());
        assertEquals("29|33", filters.getJSONObject(0).getString("filterID"));
    }
}
