/*
 * Creates the calendar view through its React Native view manager and feeds it a params map. The
 * map sets the date range, a picked date and a single-select configuration. After the view is laid
 * out, it checks which month headers show and that the picked day is selected. It then sends the
 * manager's "channelData" command and checks the tip popup shows the given text.
 */
package ctrip.business.crnviews.calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;
import com.app.main.R;
import com.app.main.Started;
import com.app.main.entrance.MainActivity;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.WritableNativeArray;
import com.facebook.react.bridge.WritableNativeMap;
import com.facebook.react.uimanager.ThemedReactContext;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** An RN page's calendar view ("CRNCalendarView"): its props show the given months with the given day picked, and the page's "channelData" command shows a tip above that day. */
@RunWith(RobolectricTestRunner.class)
public class CRNCalendarViewTest {

    @Test
    public void calendarShowsThePagesMonthsAndTheChannelCommandShowsItsTip() {
        MainActivity activity = Started.agreed();
        CRNCtripCalendarManager manager = new CRNCtripCalendarManager();
        // The command name maps to id 2, the id used with receiveCommand below.
        assertEquals(Integer.valueOf(2), manager.getCommandsMap().get("channelData"));
        // The React context wraps the activity so the view can be created outside a running RN
        // page.
        View calendar = manager.createViewInstance(new ThemedReactContext(new ReactApplicationContext(activity), activity));

        WritableNativeMap configuration = new WritableNativeMap();
        configuration.putString("selectType", "single");
        configuration.putString("calendarType", "default");
        WritableNativeMap params = new WritableNativeMap();
        // Start and selected dates use the compact yyyyMMdd form, the end date the dashed form;
        // both are read.
        params.putString("startDate", "20300601");
        params.putString("endDate", "2030-08-31");
        params.putString("selectedDate", "20300715");
        params.putMap("configuration", configuration);
        // The created view is the calendar class itself, hence the cast.
        manager.setCrnParamData((ctrip.base.ui.ctcalendar.v2.CtripCalendarView) calendar, params);
        // Attaching the view gives it a window and size so the months can be laid out.
        activity.addContentView(calendar, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        shadowOf(Looper.getMainLooper()).idle();

        // June 2030 is shown and September is not, so the range is June to August.
        assertNotNull(Started.withText(calendar, "2030年6月"));
        assertNull(Started.withText(calendar, "2030年9月"));
        // The July header's parent holds the July grid, so the day search stays within that month.
        View july = (View) Started.withText(calendar, "2030年7月").getParent();
        // The 15th of July, the selectedDate, is the selected row.
        assertTrue(Started.rowWithText(july, "15").isSelected());

        WritableNativeMap data = new WritableNativeMap();
        data.putString("tips", "请选择出发日期");
        WritableNativeMap command = new WritableNativeMap();
        command.putString("type", "showSelectTips");
        command.putMap("data", data);
        WritableNativeArray args = new WritableNativeArray();
        args.pushMap(command);
        // Id 2 is "channelData"; the single map argument carries the command type and its data.
        manager.receiveCommand(calendar, 2, args);

        // The tip is shown as a popup window, so it is found through the application's shadow, not
        // the view tree.
        PopupWindow tips = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(tips.isShowing());
        // float_tv is the popup's text view carrying the tip from the command data.
        assertEquals("请选择出发日期", ((TextView) tips.getContentView().findViewById(R.id.float_tv)).getText().toString());
    }
}
