/*
 * Adds, updates, removes and checks events in the device calendar through the ContentResolver.
 * Every public method first looks an event up with findEvent, which always matches on start time,
 * adds title when it is non-empty and end time when it is positive, and acts on the first match.
 * addEvent returns an existing match instead of inserting a second event, and otherwise writes
 * into the first visible calendar the app may contribute to. Reminders are rows in the Reminders
 * table and are replaced on update. Each public method catches any exception and turns it into a
 * failed result carrying the exception's message.
 */
package ctrip.base.ui.ctcalendar;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CalendarContract;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

/**
 * Events of the system calendar, found by title and start/end time. Calendar permissions must be
 * granted. Each call answers {"result": true/false, "eventId", "message"}; the existence check also
 * answers "exist".
 */
public class CtripCalendarEventHelper {
    /**
     * Taken from the application context, so the Context passed in is not kept by this helper.
     */
    private final ContentResolver resolver;

    public CtripCalendarEventHelper(Context context) {
        this.resolver = context.getApplicationContext().getContentResolver();
    }

    public JSONObject addEvent(String title, String desc, String location, long start, long end, boolean hasAlarm, int remindMinutes) {
        try {
            long existing = findEvent(title, start, end);
            // A match on title and times counts as the same event. The call succeeds with the old
            // id and the message "event exists", and nothing is changed, not even the reminder.
            if (existing >= 0) {
                return result(true, existing, "event exists");
            }
            long calendarId = calendarId();
            if (calendarId < 0) {
                // With no visible calendar of at least contributor access there is nowhere to
                // write, so the call fails before any insert.
                return result(false, -1, "no writable calendar");
            }
            ContentValues event = eventValues(title, desc, location, start, end, hasAlarm);
            event.put(CalendarContract.Events.CALENDAR_ID, calendarId);
            // The event's time zone is the device default; start and end are stored as given, as
            // epoch milliseconds.
            event.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());
            Uri uri = resolver.insert(CalendarContract.Events.CONTENT_URI, event);
            if (uri == null) {
                return result(false, -1, "insert failed");
            }
            // The new row's id is the last path segment of the returned Uri, and addReminder needs
            // it to link the reminder.
            long eventId = ContentUris.parseId(uri);
            if (hasAlarm) {
                // The reminder is inserted after the event. If this insert throws, the catch below
                // reports failure even though the event row already exists.
                addReminder(eventId, remindMinutes);
            }
            return result(true, eventId, "success");
        } catch (Exception e) {
            return result(false, -1, e.getMessage());
        }
    }

    public JSONObject updateEvent(String title, String desc, String location, long start, long end, boolean hasAlarm, int remindMinutes) {
        try {
            // The row is found by the same title and times that are written back. An update can
            // therefore change description, location and alarm, but cannot move an event to a new
            // start time.
            long eventId = findEvent(title, start, end);
            if (eventId < 0) {
                return result(false, -1, "event not found");
            }
            Uri uri = ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, eventId);
            resolver.update(uri, eventValues(title, desc, location, start, end, hasAlarm), null, null);
            // Every reminder of the event is deleted before a new one may be added. An update with
            // hasAlarm false leaves the event with no reminder, and repeated updates do not pile
            // reminders up.
            resolver.delete(CalendarContract.Reminders.CONTENT_URI, CalendarContract.Reminders.EVENT_ID + "=?",
                    new String[]{String.valueOf(eventId)});
            if (hasAlarm) {
                addReminder(eventId, remindMinutes);
            }
            return result(true, eventId, "success");
        } catch (Exception e) {
            return result(false, -1, e.getMessage());
        }
    }

    public JSONObject removeEvent(String title, long start, long end) {
        try {
            long eventId = findEvent(title, start, end);
            if (eventId < 0) {
                return result(false, -1, "event not found");
            }
            // Deletes by the event's own Uri. The provider returns the number of rows removed, and
            // 0 is reported as "delete failed".
            int rows = resolver.delete(ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, eventId), null, null);
            return result(rows > 0, eventId, rows > 0 ? "success" : "delete failed");
        } catch (Exception e) {
            return result(false, -1, e.getMessage());
        }
    }

    public JSONObject isCalendarEventExist(String title, long start, long end) {
        JSONObject json;
        try {
            long eventId = findEvent(title, start, end);
            // A lookup that runs without error succeeds whether or not the event exists. "exist"
            // tells which, and eventId is "" when the event is absent.
            json = result(true, eventId, "success");
            json.put("exist", eventId >= 0);
        } catch (Exception e) {
            json = result(false, -1, e.getMessage());
        }
        return json;
    }

    private ContentValues eventValues(String title, String desc, String location, long start, long end, boolean hasAlarm) {
        ContentValues event = new ContentValues();
        event.put(CalendarContract.Events.TITLE, title);
        event.put(CalendarContract.Events.DESCRIPTION, desc);
        event.put(CalendarContract.Events.EVENT_LOCATION, location);
        event.put(CalendarContract.Events.DTSTART, start);
        // An end at or before start is replaced by start, giving a zero-length event. For example,
        // start 1000 and end 0 store DTEND 1000.
        event.put(CalendarContract.Events.DTEND, end > start ? end : start);
        event.put(CalendarContract.Events.HAS_ALARM, hasAlarm ? 1 : 0);
        return event;
    }

    private void addReminder(long eventId, int minutes) {
        ContentValues reminder = new ContentValues();
        reminder.put(CalendarContract.Reminders.EVENT_ID, eventId);
        // Negative minutes are clamped to 0, which means an alert at the start time. METHOD_ALERT
        // asks for an on-device alert.
        reminder.put(CalendarContract.Reminders.MINUTES, Math.max(minutes, 0));
        reminder.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT);
        resolver.insert(CalendarContract.Reminders.CONTENT_URI, reminder);
    }

    /**
     * Id of the event of this title starting (and, when end is set, ending) at these times; -1
     * when none.
     */
    private long findEvent(String title, long start, long end) {
        // With an empty title and an end of 0, any event at that start time matches, whichever
        // calendar it belongs to.
        StringBuilder selection = new StringBuilder(CalendarContract.Events.DTSTART + "=?");
        List<String> args = new ArrayList<>();
        args.add(String.valueOf(start));
        if (!TextUtils.isEmpty(title)) {
            selection.append(" AND ").append(CalendarContract.Events.TITLE).append("=?");
            args.add(title);
        }
        if (end > 0) {
            selection.append(" AND ").append(CalendarContract.Events.DTEND).append("=?");
            args.add(String.valueOf(end));
        }
        // try-with-resources closes the cursor on every path. When several events match, only the
        // first row's id is used; a null cursor counts as no match.
        try (Cursor cursor = resolver.query(CalendarContract.Events.CONTENT_URI, new String[]{CalendarContract.Events._ID},
                selection.toString(), args.toArray(new String[0]), null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getLong(0);
            }
        }
        return -1;
    }

    private long calendarId() {
        // Picks the first visible calendar whose access level is contributor or higher (editor,
        // owner and root also pass), in the order the provider returns them.
        try (Cursor cursor = resolver.query(CalendarContract.Calendars.CONTENT_URI, new String[]{CalendarContract.Calendars._ID},
                CalendarContract.Calendars.VISIBLE + "=1 AND " + CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL + ">=?",
                new String[]{String.valueOf(CalendarContract.Calendars.CAL_ACCESS_CONTRIBUTOR)}, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getLong(0);
            }
        }
        return -1;
    }

    private static JSONObject result(boolean success, long eventId, String message) {
        JSONObject json = new JSONObject();
        try {
            json.put("result", success);
            // eventId is sent as a string, and as "" for any negative id such as the -1 of a
            // failed or empty lookup.
            json.put("eventId", eventId >= 0 ? String.valueOf(eventId) : "");
            json.put("message", message);
        } catch (JSONException ignored) {
        }
        return json;
    }
}
