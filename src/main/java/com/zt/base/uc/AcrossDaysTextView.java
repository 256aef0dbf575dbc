/*
 * Shows the arrival as HH:mm and adds "+N天" when the arrival's calendar day is N days after the
 * departure's.
 */
package com.zt.base.uc;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.app.base.utils.DateUtil;

import java.util.Calendar;

/** Shows an arrival time as HH:mm, with "+N天" when it lands N days after the departure day. */
public class AcrossDaysTextView extends TextView {

    public AcrossDaysTextView(Context context) {
        super(context);
    }

    public AcrossDaysTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Both times as "yyyy-MM-dd HH:mm:ss". */
    public void setTimeText(String departTime, String arriveTime) {
        String text = DateUtil.formatDate(arriveTime, "yyyy-MM-dd HH:mm:ss", "HH:mm");
        Calendar depart = DateUtil.strToCalendar(departTime, "yyyy-MM-dd HH:mm:ss");
        Calendar arrive = DateUtil.strToCalendar(arriveTime, "yyyy-MM-dd HH:mm:ss");
        // If either time fails to parse, only the bare arrival time is shown.
        if (depart != null && arrive != null) {
            // Both times are cut to midnight first, so whole calendar days are counted: departing
            // at 22:00 on the 1st and arriving at 06:00 on the 2nd gives 1.
            int days = (int) ((dayStart(arrive) - dayStart(depart)) / (24L * 60 * 60 * 1000));
            // An arrival on the same day, or an earlier day, gets no suffix.
            if (days > 0) {
                text = text + "+" + days + "天";
            }
        }
        setText(text);
    }

    private static long dayStart(Calendar calendar) {
        // Works on a clone, so the caller's calendar keeps its time of day.
        Calendar day = (Calendar) calendar.clone();
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        return day.getTimeInMillis();
    }
}
