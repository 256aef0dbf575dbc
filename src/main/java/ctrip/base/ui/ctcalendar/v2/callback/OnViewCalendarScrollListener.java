/*
 * A no-op hook, called with the new top month whenever a scrolled calendar's top month changes.
 */
package ctrip.base.ui.ctcalendar.v2.callback;

import ctrip.base.ui.ctcalendar.v2.model.OnCalendarScrolledModel;

public abstract class OnViewCalendarScrollListener {

    public void onScrolled(OnCalendarScrolledModel scrolledModel) {
    }
}
