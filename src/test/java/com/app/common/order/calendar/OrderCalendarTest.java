/*
 * Registers a fake CalendarContract provider that keeps inserted events and reminders in two
 * lists, then binds ticket models through order-card binders and clicks their calendar button. In
 * the bus test nothing is granted at first, so the click asks for permissions; the test grants
 * them and feeds the result back to the activity. It then checks the event's title and start, the
 * two reminders, the toast and the ticket's flag. The flight test grants the permissions before
 * clicking and uses a ticket with only a departure time and an empty order; it expects one event
 * and the toast, and the flag is left at 0.
 */
package com.app.common.order.calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.CalendarContract;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import com.app.common.order.experimentc.itembinder.OrderCBusShipCommonItemBinder;
import com.app.common.order.experimentc.itembinder.OrderCFlightCommonItemBinder;
import com.app.common.order.experimentc.model.BizOrder;
import com.app.common.order.experimentc.model.BusShipCartelTicket;
import com.app.common.order.experimentc.model.FlightTicket;
import com.app.main.Started;
import com.app.main.entrance.MainActivity;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;

/** Add trip to calendar: an order card's calendar button asks for the calendar permission, then writes the trip as an event with two reminders. */
@RunWith(RobolectricTestRunner.class)
public class OrderCalendarTest {

    /**
     * Instance fields, so each test starts with empty lists because JUnit builds a new test object
     * per test.
     */
    private final List<ContentValues> events = new ArrayList<>();
    private final List<ContentValues> reminders = new ArrayList<>();

    private void installCalendar() {
        // Registered under the calendar authority, so the app's content-resolver calls for
        // calendars, events and reminders reach this provider.
        ShadowContentResolver.registerProviderInternal(CalendarContract.AUTHORITY, new ContentProvider() {
            @Override public boolean onCreate() { return true; }
            // A calendars path gets one row with id 1. An events path gets one row per stored
            // event whose DTSTART equals the first selection arg, with id index+1: one stored
            // event whose start matches gives id 1. Any other path gives an empty cursor.
            @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
                MatrixCursor cursor = new MatrixCursor(projection);
                if (uri.getPath().startsWith("/calendars")) {
                    cursor.addRow(new Object[]{1L});
                }
                for (int i = 0; uri.getPath().startsWith("/events") && i < events.size(); i++) {
                    // The lookup takes the first selection arg to be the start time, compared as a
                    // decimal string.
                    if (String.valueOf(events.get(i).getAsLong(CalendarContract.Events.DTSTART)).equals(args[0])) {
                        cursor.addRow(new Object[]{i + 1L});
                    }
                }
                return cursor;
            }
            @Override public String getType(Uri uri) { return null; }
            @Override public Uri insert(Uri uri, ContentValues values) {
                // Any path that is not an events path, reminders included, goes into the reminders
                // list.
                List<ContentValues> rows = uri.getPath().startsWith("/events") ? events : reminders;
                rows.add(values);
                // The returned id is the new list size, so the first event gets id 1, the same id
                // the query above gives it.
                return ContentUris.withAppendedId(uri, rows.size());
            }
            @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
            @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
        });
    }

    @Test
    public void theCardsCalendarButtonWritesTheTripIntoTheCalendar() throws Exception {
        installCalendar();
        MainActivity activity = Started.agreed();
        // Cleared so the toast checked at the end comes from this test.
        ShadowToast.reset();
        BusShipCartelTicket ticket = new BusShipCartelTicket();
        ticket.setFrom("北京");
        ticket.setTo("天津");
        ticket.setTicketType("BUS");
        ticket.setDepartureTime("2027-01-20 08:05:00");
        // 0 before the click; the test expects 1 afterwards.
        ticket.set_addCalendar(0);
        BizOrder order = new BizOrder();
        order.setOrderId("B1001");
        ticket.set_bizOrder(order);
        OrderCBusShipCommonItemBinder binder = new OrderCBusShipCommonItemBinder();
        OrderCBusShipCommonItemBinder.MyHolder card = binder.onCreateViewHolder(LayoutInflater.from(activity), new FrameLayout(activity));
        binder.bind(ticket, card, 0);
        // The calendar button must be visible for this ticket before it is clicked.
        assertEquals(View.VISIBLE, card.getTvCalendar().getVisibility());

        card.getTvCalendar().performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        assertTrue(java.util.Arrays.asList(asked.requestedPermissions).contains(Manifest.permission.WRITE_CALENDAR));
        // Both steps are needed: the grant makes later permission checks pass, and
        // onRequestPermissionsResult with every result PERMISSION_GRANTED delivers the answer the
        // app waits for.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
        int[] granted = new int[asked.requestedPermissions.length];
        java.util.Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, granted);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, events.size());
        assertEquals("【行程提醒】北京-天津", events.get(0).getAsString(CalendarContract.Events.TITLE));
        // The start is the departure string parsed in the default time zone: 2027-01-20 08:05:00
        // local time, in milliseconds.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse("2027-01-20 08:05:00").getTime(),
                (long) events.get(0).getAsLong(CalendarContract.Events.DTSTART));
        assertEquals(2, reminders.size());
        // Reminders in insertion order: 60 minutes (one hour) and 1440 minutes (24 × 60, one day)
        // before the start.
        assertEquals(60, (int) reminders.get(0).getAsInteger(CalendarContract.Reminders.MINUTES));
        assertEquals(1440, (int) reminders.get(1).getAsInteger(CalendarContract.Reminders.MINUTES));
        assertEquals("已添加至日历", ShadowToast.getTextOfLatestToast());
        assertEquals(1, ticket.get_addCalendar());
    }

    @Test
    public void aFlightCardWithoutBasicInfoAddsItsTripAndStaysUp() {
        installCalendar();
        MainActivity activity = Started.agreed();
        // Granted up front, so the click writes the event without asking for permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR);
        ShadowToast.reset();
        FlightTicket ticket = new FlightTicket();
        ticket.setDepartureTime("2027-01-20 08:05:00");
        ticket.set_addCalendar(0);
        // An empty BizOrder, with no order id set.
        ticket.set_bizOrder(new BizOrder());
        OrderCFlightCommonItemBinder binder = new OrderCFlightCommonItemBinder();
        OrderCFlightCommonItemBinder.MyHolder card = (OrderCFlightCommonItemBinder.MyHolder) binder.onCreateViewHolder(LayoutInflater.from(activity), new FrameLayout(activity));
        binder.bind(ticket, card, 0);

        card.getTvCalendar().performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, events.size());
        assertEquals("已添加至日历", ShadowToast.getTextOfLatestToast());
        // The event and the toast are expected, but this card leaves the ticket's flag at 0,
        // unlike the bus card above.
        assertEquals(0, ticket.get_addCalendar());
    }
}
