/*
 * Reports the calendar's height to JS, keeping only the int until the data is asked for.
 */
package ctrip.business.crnviews.calendar.events;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.events.Event;

/**
 * The calendar's new height: {height}.
 */
public class OnGetCurrentViewHeightEvent extends Event<OnGetCurrentViewHeightEvent> {

    public static final String EVENT_NAME = "onGetCurrentViewHeight";

    /**
     * In whatever unit the caller measured; the event does not convert it.
     */
    private final int mHeight;

    public OnGetCurrentViewHeightEvent(int viewTag, int height) {
        super(viewTag);
        mHeight = height;
    }

    @Override
    public String getEventName() {
        return EVENT_NAME;
    }

    @Override
    protected WritableMap getEventData() {
        // Built here rather than in the constructor, so each call returns a fresh map {height:
        // mHeight}.
        WritableMap data = Arguments.createMap();
        data.putInt("height", mHeight);
        return data;
    }
}
