package ctrip.android.imkit.fragment;

import android.content.Context;

import androidx.recyclerview.widget.LinearSmoothScroller;

/**
 * Scrolls the chat list so the target row comes to rest at the top.
 */
public class ChatTopSmoothScroller extends LinearSmoothScroller {

    public ChatTopSmoothScroller(Context context) {
        super(context);
    }

    @Override
    protected int getVerticalSnapPreference() {
        return SNAP_TO_START;
    }
}
