package ctrip.base.ui.ctcalendar.v2.model;

import java.io.Serializable;

import ctrip.foundation.ProguardKeep;

/**
 * The line shown under a month's tab in the horizontal calendar.
 */
@ProguardKeep
public class MonthSubTitleModel implements Serializable {
    public String subTitle;
}
