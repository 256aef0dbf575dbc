/*
 * Drives a UIEmptyLayoutView that switches among loading, empty, error and content states, and
 * ties loading to a network check and the subclass's onLoadData. The view is created in the
 * constructor. initEmptyLayoutView then hands it the content view and the click listeners, falling
 * back to ErrorClickListener when no error listener was set. showLoading shows the loading state
 * and calls onLoadData if hasNetWork passes, and shows the error state otherwise. Tapping the
 * default error button runs showLoading again as a retry. Most methods first let a PatchProxy
 * patch take over and return early if it does.
 */
package com.app.base.refresh;

import android.content.Context;
import android.view.View;

import com.app.base.utils.AppUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

/**
 * 加载界面(Loading,网络异常,数据为空)
 */
public abstract class UIEmptyLayout {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Created once in the constructor, so it is never null for later calls.
     */
    private UIEmptyLayoutView emptyLayoutView;
    /**
     * Replaced by an ErrorClickListener in initEmptyLayoutView if still null; setting it after
     * that call does not reach emptyLayoutView.
     */
    private View.OnClickListener onErrorClickListener;
    /**
     * Handed to emptyLayoutView as is, even when null, and only during initEmptyLayoutView.
     */
    private View.OnClickListener onEmptyClickListener;
    /**
     * Defaults to true; when false, hasNetWork skips the check and reports true.
     */
    private boolean hasCheckNetwork = true;
    private Context context;

    public UIEmptyLayout(Context context) {
        this.context = context;
        emptyLayoutView = new UIEmptyLayoutView(context);
    }

    public abstract void onLoadData();

    public boolean hasNetWork() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8607, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // With checking off, the result is always true; otherwise AppUtil.isNetworkAvailableMsg
        // decides, given the stored context and a fixed id.
        return !this.hasCheckNetwork ? true : AppUtil.isNetworkAvailableMsg(this.context, 2131888665);
    }

    public void initEmptyLayoutView(View contentView) {
        if (PatchProxy.proxy(new Object[]{contentView}, this, changeQuickRedirect, false, 8591, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // The default error action is a retry through showLoading, installed only if the caller
        // supplied none beforehand.
        if (onErrorClickListener == null) {
            onErrorClickListener = new ErrorClickListener();
        }
        emptyLayoutView.setContentView(contentView);
        // The listener setters must be called before this method, because this is the only place
        // the listeners reach the view.
        emptyLayoutView.setEmptyButtonClickListener(onEmptyClickListener);
        emptyLayoutView.setErrorButtonClickListener(onErrorClickListener);
    }

    public void setHasCheckNetwork(boolean hasCheckNetwork) {
        this.hasCheckNetwork = hasCheckNetwork;
    }

    /**
     * Despite the parameter name, this sets the error-state drawable.
     */
    public void setErrorDrawableId(int emptyDrawableId) {
        if (PatchProxy.proxy(new Object[]{emptyDrawableId}, this, changeQuickRedirect, false, 8593, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        emptyLayoutView.setErrorDrawableId(emptyDrawableId);
    }

    public void setEmptyDrawableId(int emptyDrawableId) {
        if (PatchProxy.proxy(new Object[]{emptyDrawableId}, this, changeQuickRedirect, false, 8592, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        emptyLayoutView.setEmptyDrawableId(emptyDrawableId);
    }

    public void setEmptyMessage(String emptyMessage) {
        if (PatchProxy.proxy(new Object[]{emptyMessage}, this, changeQuickRedirect, false, 8597, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        emptyLayoutView.setEmptyMessage(emptyMessage);
    }

    /**
     * Call before initEmptyLayoutView; a null here means the default retry listener is used.
     */
    public void setOnErrorClickListener(View.OnClickListener errorClickListener) {
        this.onErrorClickListener = errorClickListener;
    }

    public void setOnEmptyClickListener(View.OnClickListener emptyClickListener) {
        this.onEmptyClickListener = emptyClickListener;
    }

    public void showEmptyView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8594, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        emptyLayoutView.showEmpty();
    }

    public void showErrorView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8596, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        emptyLayoutView.showError();
    }

    public void showContentView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8595, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        emptyLayoutView.showContent();
    }

    /**
     * Uses the same network gate as showLoading but never calls onLoadData, so the load must be
     * started elsewhere.
     */
    public void justShowLoading() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8599, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (hasNetWork()) {
            emptyLayoutView.showLoading();
        } else {
            showErrorView();
        }
    }

    public void showLoading() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8598, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Loading is shown before onLoadData, so a load that synchronously calls showContentView
        // or showEmptyView ends in that state instead of being covered by loading.
        if (hasNetWork()) {
            emptyLayoutView.showLoading();
            onLoadData();
        } else {
            // No load is attempted without network; the error view's button can retry it later.
            showErrorView();
        }
    }

    public void setLoadingDrawableId(int loadingDrawableId) {
        if (PatchProxy.proxy(new Object[]{loadingDrawableId}, this, changeQuickRedirect, false, 8603, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        emptyLayoutView.setLoadingDrawableId(loadingDrawableId);
    }

    /**
     * The View overloads of the state setters take ready views, and the int overloads below take
     * ids; all of them go to emptyLayoutView.
     */
    public void setEmptyView(View mEmptyView) {
        if (PatchProxy.proxy(new Object[]{mEmptyView}, this, changeQuickRedirect, false, 8600, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        emptyLayoutView.setEmptyView(mEmptyView);
    }

    public void setErrorView(View mErrorView) {
        if (PatchProxy.proxy(new Object[]{mErrorView}, this, changeQuickRedirect, false, 8601, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        emptyLayoutView.setErrorView(mErrorView);
    }

    public void setLoadingView(View mLoadingView) {
        if (PatchProxy.proxy(new Object[]{mLoadingView}, this, changeQuickRedirect, false, 8602, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        emptyLayoutView.setLoadingView(mLoadingView);
    }

    public void setEmptyView(int emptyId) {
        if (PatchProxy.proxy(new Object[]{emptyId}, this, changeQuickRedirect, false, 8604, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        emptyLayoutView.setEmptyView(emptyId);
    }

    public void setErrorView(int errorId) {
        if (PatchProxy.proxy(new Object[]{errorId}, this, changeQuickRedirect, false, 8605, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        emptyLayoutView.setErrorView(errorId);
    }

    /**
     * Like the other setters, this changes only the view and does not switch the displayed state.
     */
    public void setLoadingView(int loadingId) {
        if (PatchProxy.proxy(new Object[]{loadingId}, this, changeQuickRedirect, false, 8606, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        emptyLayoutView.setLoadingView(loadingId);
    }

    /**
     * Inner, non-static class, so it can reach the enclosing instance's showLoading.
     */
    public class ErrorClickListener implements View.OnClickListener {

        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onClick(View v) {
            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 8608, new Class[]{View.class}, Void.TYPE).isSupported) {
                return;
            }
            AppMethodBeat.i(141524);
            // Re-checks the network, then shows loading and reloads, or shows the error view again
            // while still offline.
            UIEmptyLayout.this.showLoading();
            AppMethodBeat.o(141524);
        }
    }
}
