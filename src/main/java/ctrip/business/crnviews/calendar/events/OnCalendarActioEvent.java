/*
 * Carries a calendar action to the view's JS handler, passing on unchanged the data map the caller
 * built.
 */
package ctrip.business.crnviews.calendar.events;

import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.events.Event;

/**
 * An action of the calendar: {type, param}.
 */
public class OnCalendarActioEvent extends Event<OnCalendarActioEvent> {

    /**
     * The name the event is dispatched under; the JS side receives it only under this name.
     */
    public static final String EVENT_NAME = "onActionCallback";

    private final WritableMap mData;

    public OnCalendarActioEvent(int viewTag, WritableMap data) {
        super(viewTag);
        mData = data;
    }

    @Override
    public String getEventName() {
        return EVENT_NAME;
    }

    @Override
    protected WritableMap getEventData() {
        return mData;
    }
}
