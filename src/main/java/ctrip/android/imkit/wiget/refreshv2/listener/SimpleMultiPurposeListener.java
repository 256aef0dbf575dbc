package ctrip.android.imkit.wiget.refreshv2.listener;

import androidx.annotation.NonNull;

import ctrip.android.imkit.wiget.refreshv2.api.RefreshHeader;
import ctrip.android.imkit.wiget.refreshv2.api.RefreshLayout;

/**
 * Listener of ImSmartRefreshLayout with empty callbacks; a page overrides the ones it needs. The
 * header is null when the layout's header is not one of the chat kit's.
 */
public class SimpleMultiPurposeListener {

    public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int extendHeight) {
    }

    public void onHeaderFinish(RefreshHeader header, boolean success) {
    }

    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
    }

    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
    }
}
