package ctrip.android.imlib.sdk.utils;

import java.util.Calendar;

/**
 * Time helpers of the chat library.
 */
public class ChatDateUtil {

    public static Calendar getCurrentCalendar() {
        return Calendar.getInstance();
    }
}
