package ctrip.base.ui.ctcalendar.v2.model;

import java.util.Map;

/**
 * Day and month settings changed on a calendar already shown, keyed by yyyyMMdd and yyyyMM.
 */
public class CalendarUpdateConfig {
    public Map<String, DayConfig> dayConfig;
    public Map<String, MonthSubTitleModel> monthConfig;
}
