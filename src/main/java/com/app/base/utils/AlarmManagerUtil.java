/*
 * Writes reminder events into the system calendar through the calendar content provider, and looks
 * events up by their start time. An insert parses the start text with DateUtil and picks a
 * calendar with calendarId, which creates a local calendar when no visible one exists. It then
 * skips the write when findEvent already sees an event with the same start and title, and
 * otherwise writes the event row and one reminder row per minute value. Each insert, including one
 * that throws, reports to the listener once, with a STATUS_ value and an event id. The class keeps
 * no state between calls.
 */
package com.app.base.utils;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CalendarContract;

import java.util.Date;
import java.util.TimeZone;

/**
 * Reminders in the system calendar. Times are "yyyy-MM-dd HH:mm:ss" (or any form DateUtil
 * reads); calendar permissions must already be granted.
 */
public class AlarmManagerUtil {

    /** Event added. */
    public static final int STATUS_INSERTED = 1;
    /** An event of that title at that time was already there. */
    public static final int STATUS_EXISTS = 2;
    /** Could not be added. */
    public static final int STATUS_FAILED = -99;

    /**
     * Serves as name, account name and owner of the calendar calendarId creates, and as the
     * account on the URI that inserts it.
     */
    private static final String LOCAL_ACCOUNT = "zt_local_calendar";

    /** Told the outcome of an insert: a STATUS_ value and the event id ("" on failure). */
    public static abstract class CalendarManagerListener {
        /**
         * Called once per insert attempt, on the caller's thread, after all provider work is done.
         */
        public abstract void insertCalender(int status, String eventId);
    }

    /** An event of durationHours from startTime, with one alert reminderMinutes before. */
    public static void insertCalendar(Context context, String title, String desc, String startTime,
                                      String reminderMinutes, int durationHours, CalendarManagerListener listener) {
        // Wraps the single minutes string in a one-element array, so both entry points share one
        // path.
        insertCalenderMultiReminders(context, title, desc, startTime, new String[]{reminderMinutes}, durationHours, listener);
    }

    /** An event of durationHours from startTime, with an alert for each of the minutes before it. */
    public static void insertCalenderMultiReminders(Context context, String title, String desc, String startTime,
                                                    String[] reminderMinutes, int durationHours,
                                                    CalendarManagerListener listener) {
        // Starts as failed, so any path that ends before the event row is written, such as an
        // unparsable time or no calendar, reports STATUS_FAILED with "".
        int status = STATUS_FAILED;
        String eventId = "";
        try {
            Date start = DateUtil.StrToDate(startTime);
            // A null start skips the calendar lookup and leaves -1, which fails the next check.
            // The lookup itself can create a calendar as a side effect.
            long calendarId = start == null ? -1 : calendarId(context);
            if (calendarId >= 0) {
                // Matches on the exact start in milliseconds and on the title, so the same title
                // at another time is written as a new event.
                String existing = findEvent(context, start.getTime(), title);
                if (existing != null) {
                    status = STATUS_EXISTS;
                    eventId = existing;
                } else {
                    ContentValues event = new ContentValues();
                    event.put(CalendarContract.Events.CALENDAR_ID, calendarId);
                    event.put(CalendarContract.Events.TITLE, title);
                    event.put(CalendarContract.Events.DESCRIPTION, desc);
                    event.put(CalendarContract.Events.DTSTART, start.getTime());
                    // The long literal keeps the product in long arithmetic; for example,
                    // durationHours 2 adds 7,200,000 ms to the start. In int arithmetic, more than
                    // 596 hours would overflow.
                    event.put(CalendarContract.Events.DTEND, start.getTime() + durationHours * 3600_000L);
                    event.put(CalendarContract.Events.HAS_ALARM, 1);
                    // The provider rejects a timed event inserted without a time zone; the
                    // device's default zone is used.
                    event.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());
                    // A null result leaves the status at STATUS_FAILED, and no reminders are
                    // written.
                    Uri uri = context.getContentResolver().insert(CalendarContract.Events.CONTENT_URI, event);
                    if (uri != null) {
                        // The new event's id is the last path segment of the returned URI; each
                        // reminder row is linked to the event by this id.
                        long id = ContentUris.parseId(uri);
                        for (String minutes : reminderMinutes) {
                            ContentValues reminder = new ContentValues();
                            reminder.put(CalendarContract.Reminders.EVENT_ID, id);
                            // A value that is not a whole number throws, which ends in
                            // STATUS_FAILED with "", while the event row and any reminders already
                            // written stay in the calendar.
                            reminder.put(CalendarContract.Reminders.MINUTES, Integer.parseInt(minutes.trim()));
                            reminder.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT);
                            // The result of each reminder insert is not checked; the status
                            // depends only on the event row.
                            context.getContentResolver().insert(CalendarContract.Reminders.CONTENT_URI, reminder);
                        }
                        status = STATUS_INSERTED;
                        eventId = String.valueOf(id);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Reset here so the listener never gets an id together with a failure status.
            status = STATUS_FAILED;
            eventId = "";
        }
        // A null listener is allowed; the outcome is then dropped.
        if (listener != null) {
            listener.insertCalender(status, eventId);
        }
    }

    /** Id of a calendar event starting at the time, or "" when there is none. */
    public static String queryCalenderEvent(Context context, String startTime) {
        Date start = DateUtil.StrToDate(startTime);
        if (start == null) {
            return "";
        }
        try {
            // Passing no title makes any event at that start match, whatever its title.
            String id = findEvent(context, start.getTime(), null);
            return id != null ? id : "";
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    private static String findEvent(Context context, long start, String title) {
        // The selection and the argument array are built from the same title test, so the number
        // of ? placeholders always equals the number of arguments: one for a start alone, two with
        // a title.
        String selection = CalendarContract.Events.DTSTART + "=?"
                + (title != null ? " AND " + CalendarContract.Events.TITLE + "=?" : "");
        String[] args = title != null ? new String[]{String.valueOf(start), title} : new String[]{String.valueOf(start)};
        // try-with-resources closes the cursor even on an early return; the query may give null,
        // which is checked below.
        try (Cursor cursor = context.getContentResolver().query(CalendarContract.Events.CONTENT_URI,
                new String[]{CalendarContract.Events._ID}, selection, args, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                // Only the first row is read; when several events share the start, the provider's
                // row order decides which id comes back.
                return String.valueOf(cursor.getLong(0));
            }
        }
        return null;
    }

    /** The first visible calendar, or a local one made for the app; -1 when none can be had. */
    private static long calendarId(Context context) {
        ContentResolver resolver = context.getContentResolver();
        try (Cursor cursor = resolver.query(CalendarContract.Calendars.CONTENT_URI,
                new String[]{CalendarContract.Calendars._ID}, CalendarContract.Calendars.VISIBLE + "=1", null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getLong(0);
            }
        }
        // None is visible, so a local calendar owned by this app is created, shown under the app's
        // label.
        ContentValues calendar = new ContentValues();
        calendar.put(CalendarContract.Calendars.NAME, LOCAL_ACCOUNT);
        calendar.put(CalendarContract.Calendars.ACCOUNT_NAME, LOCAL_ACCOUNT);
        calendar.put(CalendarContract.Calendars.ACCOUNT_TYPE, CalendarContract.ACCOUNT_TYPE_LOCAL);
        calendar.put(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME, AppUtil.getAppName(context));
        calendar.put(CalendarContract.Calendars.VISIBLE, 1);
        calendar.put(CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL, CalendarContract.Calendars.CAL_ACCESS_OWNER);
        calendar.put(CalendarContract.Calendars.OWNER_ACCOUNT, LOCAL_ACCOUNT);
        calendar.put(CalendarContract.Calendars.SYNC_EVENTS, 1);
        // The provider accepts new calendar rows only from a caller marked as sync adapter, with
        // the account name and type on the URI.
        Uri uri = CalendarContract.Calendars.CONTENT_URI.buildUpon()
                .appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER, "true")
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_NAME, LOCAL_ACCOUNT)
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_TYPE, CalendarContract.ACCOUNT_TYPE_LOCAL)
                .build();
        Uri created = resolver.insert(uri, calendar);
        // -1 makes insertCalenderMultiReminders skip the insert and report STATUS_FAILED.
        return created != null ? ContentUris.parseId(created) : -1;
    }
}
