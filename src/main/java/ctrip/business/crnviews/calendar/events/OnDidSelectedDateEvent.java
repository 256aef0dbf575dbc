package ctrip.business.crnviews.calendar.events;

import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.events.Event;

/**
 * The picked day, or the first and last day of a picked range.
 */
public class OnDidSelectedDateEvent extends Event<OnDidSelectedDateEvent> {

    public static final String EVENT_NAME = "onDidSelectedDate";

    private final WritableMap mData;

    public OnDidSelectedDateEvent(int viewTag, WritableMap data) {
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
