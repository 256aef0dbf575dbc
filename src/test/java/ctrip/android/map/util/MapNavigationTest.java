/*
 * Drives the map-navigation picker under Robolectric. Map packages are installed into the shadow
 * package manager, the dialog is popped for a destination, its rows are read as text, and a row
 * click must start the chosen app with a route URI. The helpers follow one flow: install before
 * popping, then shownRows idles, fetches the latest dialog and lays out its list, and texts and
 * textOf read each row.
 */
package ctrip.android.map.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import com.app.main.R;
import com.app.main.Started;
import com.app.main.entrance.MainActivity;
import ctrip.android.map.CtripMapLatLng;
import ctrip.android.map.model.MapNavigationModel;
import ctrip.geo.convert.GeoType;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Navigating to a place: the picker offers the map apps installed, opens the picked one with the route, and offers it first next time. */
@RunWith(RobolectricTestRunner.class)
public class MapNavigationTest {

    @Test
    public void pickerOffersInstalledMapsAndOpensThePickedOneWithTheRoute() {
        MainActivity activity = Started.agreed();
        // Two map packages are installed, so the picker should list exactly those two plus a
        // cancel row, in the order asserted below.
        install(activity, "com.autonavi.minimap");
        install(activity, "com.baidu.BaiduMap");
        MapNavigationModel model = new MapNavigationModel();
        // The coordinate is given in BD09; the expected URI below carries it unchanged, latitude
        // first, with coord_type=bd09ll.
        model.setToCoordinate(new CtripMapLatLng(GeoType.BD09, 31.2453, 121.4965));
        model.setToWhere("外滩");
        model.setNavigateFromUserLocation(true);
        // Collects the short app name the picker's callback hands over for each choice.
        List<String> picked = new ArrayList<>();

        MapNavigationUtilV2.getInstance(activity).popMapNavigationDialog(model, picked::add);
        ListView rows = shownRows();
        assertEquals(List.of("高德地图", "百度地图", activity.getString(R.string.cancel)), texts(rows));
        // Clicks row index 1, the second installed app.
        rows.performItemClick(rows.getChildAt(1), 1, 1);

        Intent baidu = Started.nextStarted(activity);
        assertEquals("com.baidu.BaiduMap", baidu.getPackage());
        // The expected URI puts the name in as given and fixes driving mode.
        assertEquals("bdapp://map/direction?destination=latlng:31.2453,121.4965|name:外滩&mode=driving&coord_type=bd09ll&src=ctrip|ctripWiress",
                baidu.getData().toString());
        // The callback gets a short name, not the package name.
        assertEquals(List.of("BaiduMap"), picked);

        // Popping again with the same model must list the app just picked first.
        MapNavigationUtilV2.getInstance(activity).popMapNavigationDialog(model, picked::add);
        assertEquals("百度地图", texts(shownRows()).get(0));
    }

    @Test
    public void autoNaviGetsTheWholeDestinationNameEvenWithAnAmpersand() {
        MainActivity activity = Started.agreed();
        install(activity, "com.autonavi.minimap");
        MapNavigationModel model = new MapNavigationModel();
        model.setToCoordinate(new CtripMapLatLng(GeoType.BD09, 31.2453, 121.4965));
        // An unencoded ampersand would cut the dname query parameter short, so parsing the started
        // URI must give back the whole name.
        model.setToWhere("A&B 外滩");
        model.setNavigateFromUserLocation(true);

        MapNavigationUtilV2.getInstance(activity).popMapNavigationDialog(model, null);
        ListView rows = shownRows();
        assertEquals("高德地图", textOf(rows.getChildAt(0)));
        // With only one map installed, row 0 is that app.
        rows.performItemClick(rows.getChildAt(0), 0, 0);

        Intent autoNavi = Started.nextStarted(activity);
        assertEquals("com.autonavi.minimap", autoNavi.getPackage());
        assertEquals("A&B 外滩", Uri.parse(autoNavi.getData().toString()).getQueryParameter("dname"));
    }

    private static void install(MainActivity activity, String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.versionCode = 1000;
        shadowOf(activity.getPackageManager()).installPackage(info);
    }

    private static ListView shownRows() {
        // Idling first lets a dialog shown through the main looper come up before getLatestDialog
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ListView rows = dialog.findViewById(R.id.content_list);
        // The list has no row children until it is measured and laid out; a 1080 by 2000 box is
        // enough to create the rows the helpers read.
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 2000);
        return rows;
    }

    private static List<String> texts(ListView rows) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            texts.add(textOf(rows.getChildAt(i)));
        }
        return texts;
    }

    /**
     * Searches the row depth-first and returns the first non-empty text found in a TextView; a row
     * with none yields the empty string.
     */
    private static String textOf(View row) {
        if (row instanceof TextView) {
            return ((TextView) row).getText().toString();
        }
        ViewGroup group = (ViewGroup) row;
        for (int i = 0; i < group.getChildCount(); i++) {
            String text = textOf(group.getChildAt(i));
            if (!text.isEmpty()) {
                return text;
            }
        }
        return "";
    }
}
