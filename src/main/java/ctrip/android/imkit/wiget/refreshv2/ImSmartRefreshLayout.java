package ctrip.android.imkit.wiget.refreshv2;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.simple.SimpleMultiListener;

import ctrip.android.imkit.listv4.widget.LoaderMoreFooter;
import ctrip.android.imkit.wiget.refreshv2.api.RefreshHeader;
import ctrip.android.imkit.wiget.refreshv2.api.RefreshLayout;
import ctrip.android.imkit.wiget.refreshv2.listener.SimpleMultiPurposeListener;

/**
 * The chat kit's pull-to-refresh / load-more layout: SmartRefreshLayout with the kit's load-more
 * footer, taking the kit's own multi-purpose listener.
 */
public class ImSmartRefreshLayout extends SmartRefreshLayout implements RefreshLayout {

    public ImSmartRefreshLayout(Context context) {
        this(context, null);
    }

    public ImSmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setRefreshFooter(new LoaderMoreFooter(context));
    }

    public void setOnMultiPurposeListener(final SimpleMultiPurposeListener listener) {
        if (listener == null) {
            setOnMultiListener(null);
            return;
        }
        setOnMultiListener(new SimpleMultiListener() {
            @Override
            public void onHeaderMoving(com.scwang.smart.refresh.layout.api.RefreshHeader header, boolean isDragging,
                                       float percent, int offset, int headerHeight, int maxDragHeight) {
                listener.onHeaderMoving(header instanceof RefreshHeader ? (RefreshHeader) header : null,
                        isDragging, percent, offset, headerHeight, maxDragHeight);
            }

            @Override
            public void onHeaderFinish(com.scwang.smart.refresh.layout.api.RefreshHeader header, boolean success) {
                listener.onHeaderFinish(header instanceof RefreshHeader ? (RefreshHeader) header : null, success);
            }

            @Override
            public void onRefresh(@NonNull com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
                listener.onRefresh(ImSmartRefreshLayout.this);
            }

            @Override
            public void onLoadMore(@NonNull com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
                listener.onLoadMore(ImSmartRefreshLayout.this);
            }
        });
    }
}
