package ctrip.android.imkit.viewmodel.events;

import android.content.Context;

import ctrip.android.imlib.sdk.model.IMMessage;

/**
 * A voice-call message was tapped on the page of this context; the chat calls back.
 */
public class P2PCallMessageClickEvent {
    public Context context;
    public IMMessage message;

    public P2PCallMessageClickEvent(Context context, IMMessage message) {
        this.context = context;
        this.message = message;
    }
}
