/*
 * When a calendar config is replaced, this carries the tips message from the old config into the
 * new config's builder. It overwrites the new value only when the old config has a message, and it
 * does nothing when either config or the new builder is null.
 */
package ctrip.base.ui.ctcalendar.manager;

import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.base.ui.ctcalendar.CtripCalendarModel;

public class CtripCalendarRefreshConfigManager {

    public static void differenceUpdateCtripCalendarModel(CtripCalendarModel oldConfig, CtripCalendarModel newConfig) {
        AppMethodBeat.i(65854);
        if (oldConfig == null || newConfig == null || newConfig.getBuilder() == null) {
            AppMethodBeat.o(65854);
            return;
        }
        if (oldConfig.getTipsMessage() != null) {
            newConfig.getBuilder().setTipsMessage(oldConfig.getTipsMessage());
        }
        AppMethodBeat.o(65854);
    }
}
