/*
 * Opens the three booking pages of the native hotel flow and checks what they show and hand back.
 * The order form and guest picker are built straight from intents and must settle into their error
 * layouts once their requests fail; Started.waitUntil gives them time to do so. The requests page
 * is reached through HotelNavigator, so its intent carries what the navigator puts in, and its
 * result intent is read back from the activity shadow. basic, item and group build the room facts
 * and request models. item also builds expected values, so the list comparison relies on the
 * model's equals.
 */
package com.zt.hotel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;
import com.app.hotel.helper.HotelNavigator;
import com.app.hotel.model.HotelModel;
import com.app.hotel.model.HotelQueryModel;
import com.app.main.Started;
import com.zt.hotel.activity.HotelOrderInputActivity;
import com.zt.hotel.activity.HotelPassengerSelectorActivity;
import com.zt.hotel.activity.HotelRequirementActivity;
import com.zt.hotel.model.HotelInputRequirementItemModel;
import com.zt.hotel.model.HotelInputRequirementModel;
import com.zt.hotel.model.HotelRoomBasicItemModel;
import com.zt.hotel.model.HotelRoomDetailItemModel;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The booking pages of the older native hotel pages: the order form, the special requests and the guest picker. */
@RunWith(RobolectricTestRunner.class)
public class HotelBookingPagesTest {

    /**
     * The form shows the hotel, room and stay it is opened with; with no server its booking check fails and it offers to
     * load again. Leaving it is confirmed with the dialog's right button.
     */
    @Test
    public void theOrderFormShowsTheRoomAndItsFailedCheck() {
        HotelModel hotel = new HotelModel();
        hotel.setHotelId("101");
        hotel.setName("外滩江景酒店");
        HotelQueryModel query = new HotelQueryModel();
        query.setCheckInDate("2030-05-10");
        query.setCheckOutDate("2030-05-12");
        HotelRoomDetailItemModel room = new HotelRoomDetailItemModel();
        room.setBaseName("高级大床房");
        room.setPayType(1);
        room.setMax(3);
        // Fact type 1 is the bed and type 2 the breakfast; the form shows breakfast first, so the
        // on-screen order is not the list order.
        room.setRoomBasicList(Arrays.asList(basic(1, "大床1.8米"), basic(2, "含双早")));
        Intent open = new Intent(RuntimeEnvironment.getApplication(), HotelOrderInputActivity.class)
                .putExtra("hotel", hotel).putExtra("room", room).putExtra("queryModel", query);
        HotelOrderInputActivity form = Robolectric.buildActivity(HotelOrderInputActivity.class, open).setup().get();

        View page = form.getWindow().getDecorView();
        assertNotNull(Started.withText(page, "外滩江景酒店"));
        assertEquals("高级大床房", ((TextView) form.findViewById(R.id.order_input_room_type)).getText().toString());
        // Check-in and check-out two days apart give 2晚, and the room facts go on a second line.
        assertEquals("入住： 05月10日  离店： 05月12日  2晚\n含双早 大床1.8米",
                ((TextView) form.findViewById(R.id.order_input_in_room_info)).getText().toString());

        View error = form.findViewById(R.id.hotel_order_input_error_layout);
        // Visibility is tested rather than isShown, so the layout counts even while a parent is
        // hidden.
        Started.waitUntil(() -> error.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, error.getVisibility());
        // After the failed check, the loading layout is gone and the submit bar stays hidden, so
        // no booking can be sent.
        assertEquals(View.GONE, form.findViewById(R.id.hotel_order_input_loading_layout).getVisibility());
        assertEquals(View.GONE, form.findViewById(R.id.order_input_submit_layout).getVisibility());

        // Leaving asks first: 取消 keeps the form, 确定 leaves it.
        form.onKeyBack(KeyEvent.KEYCODE_BACK, null);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Idling runs anything the dialog click posted before isFinishing is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(form.isFinishing());
        form.onKeyBack(KeyEvent.KEYCODE_BACK, null);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(form.isFinishing());
    }

    /** The requests page shows the hotel's switch requests; a switched one comes back with the default choices of the others. */
    @Test
    public void theRequestsPageHandsBackTheSwitchedRequest() {
        // The floor group is not a checkbox group and has two choices; the quiet request is the
        // only checkbox group, so it is the one with a switch.
        HotelInputRequirementModel floors = group("楼层", false, item(1, "高楼层"), item(2, "低楼层"));
        HotelInputRequirementModel quiet = group("其他", true, item(3, "安静房间"));
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // No current choices are passed, so every group starts from its defaults.
        HotelNavigator.openRequirementPicker(caller, Arrays.asList(floors, quiet), new ArrayList<HotelInputRequirementItemModel>());
        Intent next = shadowOf(caller).getNextStartedActivity();
        HotelRequirementActivity page = Robolectric.buildActivity(HotelRequirementActivity.class, next).setup().get();

        View row = Started.withText(page.findViewById(R.id.requirement_check_layout), "安静房间");
        assertNotNull(row);
        // The switch is found through the parent of the matched view, since the match is the text
        // beside it.
        Switch check = (Switch) ((View) row.getParent()).findViewById(R.id.item_check_switch);
        check.performClick();
        Started.withText(page.getWindow().getDecorView(), "完成").performClick();

        assertTrue(page.isFinishing());
        List<HotelInputRequirementItemModel> picked =
                (List<HotelInputRequirementItemModel>) shadowOf(page).getResultIntent().getSerializableExtra("result");
        // 高楼层, the first item of the floor group, stands for that group's default, followed by the
        // switched 安静房间; the match depends on the model's equals comparing code and text.
        assertEquals(Arrays.asList(item(1, "高楼层"), item(3, "安静房间")), picked);
    }

    /** The guest picker asks for the user's passengers; with no server it shows why and offers to load again. */
    @Test
    public void theGuestPickerShowsAFailedLoad() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // The picker is opened with one name already in its list.
        HotelNavigator.openPersonPicker(caller, Arrays.asList("张三"), 2, 7);
        HotelPassengerSelectorActivity page = Robolectric.buildActivity(HotelPassengerSelectorActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup().get();
        View empty = page.findViewById(R.id.selector_empty);
        Started.waitUntil(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.selector_loading).getVisibility());
        // The toast must hold some text; its wording is not fixed by the test.
        assertFalse(ShadowToast.getTextOfLatestToast().isEmpty());
    }

    /**
     * Builds one room fact of the given type and text for the room's fact list.
     */
    private static HotelRoomBasicItemModel basic(int type, String value) {
        HotelRoomBasicItemModel item = new HotelRoomBasicItemModel();
        item.setType(type);
        item.setItemValue(value);
        return item;
    }

    private static HotelInputRequirementItemModel item(int code, String text) {
        HotelInputRequirementItemModel item = new HotelInputRequirementItemModel();
        item.setCode(code);
        item.setContext(text);
        return item;
    }

    /**
     * Groups items under a title; checkbox chooses whether the group is shown as switches, as the
     * quiet group is.
     */
    private static HotelInputRequirementModel group(String title, boolean checkbox, HotelInputRequirementItemModel... items) {
        HotelInputRequirementModel group = new HotelInputRequirementModel();
        group.setTitle(title);
        group.setCheckboxType(checkbox);
        group.setSpecialList(Arrays.asList(items));
        return group;
    }
}
