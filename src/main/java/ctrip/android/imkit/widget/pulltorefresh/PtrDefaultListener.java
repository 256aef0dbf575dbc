package ctrip.android.imkit.widget.pulltorefresh;

import android.view.View;

import ctrip.android.imkit.widget.pulltorefresh.support.PtrFrameLayout;

/**
 * Listener of a pull-to-refresh layout: by default a pull may refresh once the content is
 * scrolled to its top.
 */
public abstract class PtrDefaultListener {

    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return content != null && !content.canScrollVertically(-1);
    }

    public abstract void onRefreshBegin(PtrFrameLayout frame);
}
