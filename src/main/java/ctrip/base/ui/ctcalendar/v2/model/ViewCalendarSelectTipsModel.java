package ctrip.base.ui.ctcalendar.v2.model;

import java.io.Serializable;

import ctrip.foundation.ProguardKeep;

/**
 * A tip shown above a day (yyyyMMdd; the selected day when none is given).
 */
@ProguardKeep
public class ViewCalendarSelectTipsModel implements Serializable {
    public String date;
    public String tips;
}
