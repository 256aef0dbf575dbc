/*
 * Builds a fragment whose root view is a BaseRefreshView wrapped around a UIScrollRefreshView,
 * which in turn holds the subclass's content view. onCreateView wires these together. Load
 * callbacks from the scroll view record the refresh flag and then call the subclass's onLoadData,
 * and the network-check flag set earlier is copied into the wrapper. The other public methods
 * forward refresh control, state views and header/footer styling to one of the two views, so they
 * rely on onCreateView having run first. Most methods first offer the call to PatchProxy and
 * return early when a patch handles it.
 */
package com.app.base.refresh;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.app.base.BaseFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.List;

/**
 * ScrollView刷新Fragment
 */
public abstract class ScrollviewRefreshFragment extends BaseFragment {

    /**
     * Robust patch hook passed to every PatchProxy.proxy call in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Holds the flag from the latest load callback; it is written just before onLoadData runs, so
     * the subclass sees the value for the current load.
     */
    protected boolean isRefresh;
    /**
     * Produces the fragment's root view and is assigned only in onCreateView, so startRefresh,
     * stopRefresh and the int-id state-view setters need that call to have happened.
     */
    private BaseRefreshView baseRefreshView;
    /**
     * Hosts getContentView() and is also assigned only in onCreateView; the header, footer and
     * View-based empty/error setters all go here.
     */
    private UIScrollRefreshView scrollviewRefreshView;
    /**
     * Defaults to false and reaches baseRefreshView only once, while onCreateView runs.
     */
    private boolean hasCheckNetWork;

    /**
     * 加载数据
     */
    public abstract void onLoadData(boolean isRefresh);

    /**
     * 内容View
     */
    public abstract View getContentView();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // When a patch handles the call, its result becomes the root view and none of the views
        // below are built.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 8571, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        scrollviewRefreshView = new UIScrollRefreshView(getActivity());
        // The scroll view reports each load request here; the same boolean is stored in isRefresh
        // and passed on to the subclass.
        scrollviewRefreshView.setOnLoadDataListener(new IOnLoadDataListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onLoadData(boolean isFreshView) {
                if (PatchProxy.proxy(new Object[]{new Byte(isFreshView ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 8590, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                // AppMethodBeat.i and AppMethodBeat.o bracket the body for Matrix method tracing
                // and must use the same id.
                AppMethodBeat.i(184355);
                isRefresh = isFreshView;
                ScrollviewRefreshFragment.this.onLoadData(isFreshView);
                AppMethodBeat.o(184355);
            }
        });
        // getContentView is called only once, during view creation.
        scrollviewRefreshView.setContentView(getContentView());

        baseRefreshView = new BaseRefreshView(getActivity());
        // Applied before the wrapper builds its view; a setHasCheckNetWork call made after
        // onCreateView changes only the field, not baseRefreshView.
        baseRefreshView.setHasCheckNetWork(hasCheckNetWork);
        // The wrapper's view, not the scroll view itself, is what the fragment returns.
        return baseRefreshView.onCreateView(scrollviewRefreshView);
    }

    /**
     * Takes effect only if called before onCreateView, because the flag is passed on only there.
     */
    public void setHasCheckNetWork(boolean hasCheckNetWork) {
        this.hasCheckNetWork = hasCheckNetWork;
    }

    public void startRefresh() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8572, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        baseRefreshView.startRefresh();
    }

    /**
     * The list is handed to the wrapper unchanged; any handling of null or empty lists happens
     * there.
     */
    public void stopRefresh(List<?> datas) {
        if (PatchProxy.proxy(new Object[]{datas}, this, changeQuickRedirect, false, 8573, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        baseRefreshView.stopRefresh(datas);
    }

    /**
     * Goes to the scroll view rather than to baseRefreshView.
     */
    public void showContentView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8574, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        scrollviewRefreshView.showContentView();
    }

    /**
     * The int overload takes a layout or resource id, the View overload a ready view; both go to
     * the wrapper.
     */
    public void setLoadingView(int loadingId) {
        if (PatchProxy.proxy(new Object[]{loadingId}, this, changeQuickRedirect, false, 8579, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        baseRefreshView.setLoadingView(loadingId);
    }

    public void setLoadingView(View inflateView) {
        if (PatchProxy.proxy(new Object[]{inflateView}, this, changeQuickRedirect, false, 8580, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        baseRefreshView.setLoadingView(inflateView);
    }

    /**
     * The int overloads of setEmptyView and setErrorView go to baseRefreshView, while their View
     * overloads go to scrollviewRefreshView.
     */
    public void setEmptyView(int emptyId) {
        if (PatchProxy.proxy(new Object[]{emptyId}, this, changeQuickRedirect, false, 8577, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        baseRefreshView.setEmptyView(emptyId);
    }

    public void setEmptyView(View inflateView) {
        if (PatchProxy.proxy(new Object[]{inflateView}, this, changeQuickRedirect, false, 8575, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        scrollviewRefreshView.setEmptyView(inflateView);
    }

    public void setErrorView(int errorId) {
        if (PatchProxy.proxy(new Object[]{errorId}, this, changeQuickRedirect, false, 8578, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        baseRefreshView.setErrorView(errorId);
    }

    public void setErrorView(View inflateView) {
        if (PatchProxy.proxy(new Object[]{inflateView}, this, changeQuickRedirect, false, 8576, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        scrollviewRefreshView.setErrorView(inflateView);
    }

    /**
     * The three header hint setters pass their text straight to the scroll view.
     */
    public void setHeader_hint_normal(String header_hint_normal) {
        if (PatchProxy.proxy(new Object[]{header_hint_normal}, this, changeQuickRedirect, false, 8581, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        scrollviewRefreshView.setHeader_hint_normal(header_hint_normal);
    }

    public void setHeader_hint_ready(String header_hint_ready) {
        if (PatchProxy.proxy(new Object[]{header_hint_ready}, this, changeQuickRedirect, false, 8582, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        scrollviewRefreshView.setHeader_hint_ready(header_hint_ready);
    }

    public void setHeader_hint_loading(String header_hint_loading) {
        if (PatchProxy.proxy(new Object[]{header_hint_loading}, this, changeQuickRedirect, false, 8583, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        scrollviewRefreshView.setHeader_hint_loading(header_hint_loading);
    }

    /**
     * Each drawable setter has a resource-id overload and a Drawable overload, and both forward to
     * the scroll view.
     */
    public void setArrowDrawable(int arrow_drawable) {
        if (PatchProxy.proxy(new Object[]{arrow_drawable}, this, changeQuickRedirect, false, 8584, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        scrollviewRefreshView.setArrowDrawable(arrow_drawable);
    }

    public void setArrowDrawable(Drawable arrow_drawable) {
        if (PatchProxy.proxy(new Object[]{arrow_drawable}, this, changeQuickRedirect, false, 8585, new Class[]{Drawable.class}, Void.TYPE).isSupported) {
            return;
        }
        scrollviewRefreshView.setArrowDrawable(arrow_drawable);
    }

    public void setHeaderProgressDrawable(int headerProgressDrawable) {
        if (PatchProxy.proxy(new Object[]{headerProgressDrawable}, this, changeQuickRedirect, false, 8586, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        scrollviewRefreshView.setHeaderProgressDrawable(headerProgressDrawable);
    }

    public void setHeaderProgressDrawable(Drawable headerProgressDrawable) {
        if (PatchProxy.proxy(new Object[]{headerProgressDrawable}, this, changeQuickRedirect, false, 8587, new Class[]{Drawable.class}, Void.TYPE).isSupported) {
            return;
        }
        scrollviewRefreshView.setHeaderProgressDrawable(headerProgressDrawable);
    }

    /**
     * The footer progress drawable pair likewise goes only to the scroll view.
     */
    public void setFooterProgressDrawable(int footerProgressDrawable) {
        if (PatchProxy.proxy(new Object[]{footerProgressDrawable}, this, changeQuickRedirect, false, 8588, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        scrollviewRefreshView.setFooterProgressDrawable(footerProgressDrawable);
    }

    public void setFooterProgressDrawable(Drawable footerProgressDrawable) {
        if (PatchProxy.proxy(new Object[]{footerProgressDrawable}, this, changeQuickRedirect, false, 8589, new Class[]{Drawable.class}, Void.TYPE).isSupported) {
            return;
        }
        scrollviewRefreshView.setFooterProgressDrawable(footerProgressDrawable);
    }
}
