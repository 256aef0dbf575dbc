package ctrip.android.imkit.viewmodel.events;

import ctrip.android.imlib.sdk.model.IMMessage;

/**
 * An action link of a system message was tapped.
 */
public class SystemCustomMessageClickEvent {
    public String action;
    public IMMessage message;

    public SystemCustomMessageClickEvent(String action, IMMessage message) {
        this.action = action;
        this.message = message;
    }
}
