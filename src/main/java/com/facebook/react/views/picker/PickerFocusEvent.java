/*
 * Sends a picker's gain of focus to JavaScript under the name "topFocus". The event is built with
 * the picker's view tag, and dispatch passes that tag both as the receiver and as the only map
 * entry, "target".
 */
package com.facebook.react.views.picker;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.events.Event;
import com.facebook.react.uimanager.events.RCTEventEmitter;
import com.tencent.matrix.trace.core.AppMethodBeat;

/**
 * Event emitted by platform picker when it gains focus.
 */
public class PickerFocusEvent extends Event<PickerFocusEvent> {

  public static final String EVENT_NAME = "topFocus";

  public PickerFocusEvent(int viewId) {
    super(viewId);
  }

  @Override  public String getEventName() {
    return EVENT_NAME;
  }

  @Override  public void dispatch(RCTEventEmitter rctEventEmitter) {
    AppMethodBeat.i(55853);
    rctEventEmitter.receiveEvent(getViewTag(), getEventName(), getEventData());
    AppMethodBeat.o(55853);
  }

  @Override  protected WritableMap getEventData() {
    AppMethodBeat.i(55857);
    // A fresh map is built on each call, so every dispatch sends its own payload, such as
    // {"target": 7} for view tag 7.
    WritableMap event = Arguments.createMap();
    event.putInt("target", getViewTag());
    AppMethodBeat.o(55857);
    return event;
  }
}
