/*
 * A frame that inflates view_smart_map_tip and drives five Lottie views to show the map tip's
 * stage: choose location, loading, load success or load failure. showTipByMode stores the
 * requested MapTipMode, then plays, cancels, shows or hides views for that stage, logging a trace
 * event on CHOOSE_LOCATION and LOAD_SUCCESS. The stored mode is shared with setPackUpStyle and
 * hideTipView, which act only when the last mode was LOAD_SUCCESS. Taps on the default tip and on
 * the success view are forwarded to a TabScrollListener set through setMapTipCallback.
 */
package com.app.common.home.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.app.base.log.ZTUBTLogUtil;
import com.app.base.widget.tab.lottie.ZtLottieImageView;
import com.app.common.home.smart.MapTipMode;
import com.app.main.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.tencent.matrix.trace.core.AppMethodBeat;

public class SmartMapTipView extends FrameLayout {
    /**
     * Robust patch hook checked at the start of most methods here; a supported patch replaces that
     * method's body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public static final int TIP_MODE_CHOOSE_LOCATION = 1;
    public static final int TIP_MODE_LOADING = 2;
    public static final int TIP_MODE_LOAD_SUCCESS = 3;
    public static final int TIP_MODE_LOAD_FAIL = 4;

    private Context context;
    /**
     * Starts as CHOOSE_LOCATION, so until showTipByMode runs, setPackUpStyle and hideTipView
     * change nothing.
     */
    private MapTipMode tipMode = MapTipMode.CHOOSE_LOCATION;
    private ZtLottieImageView defaultTipView, loadingTextView, loadSuccessView, loadingIconView, loadErrorView;
    /**
     * Null until setMapTipCallback is called; both click listeners check for null, so earlier taps
     * are ignored.
     */
    private TabScrollListener tipCallback;

    public SmartMapTipView(@NonNull Context context) {
        this(context, null);
    }

    /**
     * The one-argument constructor lands here with null attrs; initViews runs in the constructor,
     * so the view fields are set before any public method can be called.
     */
    public SmartMapTipView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        AppMethodBeat.i(100129);
        this.context = context;
        initViews();
        AppMethodBeat.o(100129);
    }

    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20480, new Class[0], void.class).isSupported) {
            return;
        }
        AppMethodBeat.i(100145);
        // attachToRoot is true, so the layout's children are added to this frame itself and the
        // findViewById calls below search them.
        LayoutInflater.from(context).inflate(R.layout.view_smart_map_tip, this, true);
        // All five ids must exist in the layout: the show methods use these fields without null
        // checks, while playDefaultTip and cancelAnimations tolerate a missing view.
        defaultTipView = findViewById(R.id.ivDefaultMapTip);
        loadingTextView = findViewById(R.id.ivLoadingText);
        loadSuccessView = findViewById(R.id.ivLoadSuccess);
        loadingIconView = findViewById(R.id.ivLoadingIcon);
        loadErrorView = findViewById(R.id.ivLoadError);

        // Tapping the default tip calls onScrollStart and tapping the success view calls
        // onScrollEnd; the loading and error views get no click handling.
        defaultTipView.setOnClickListener(new OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 20489, new Class[]{View.class}, void.class).isSupported) {
                    return;
                }
                AppMethodBeat.i(63161);
                if (tipCallback != null) tipCallback.onScrollStart();
                AppMethodBeat.o(63161);
            }
        });
        loadSuccessView.setOnClickListener(new OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 20490, new Class[]{View.class}, void.class).isSupported) {
                    return;
                }
                AppMethodBeat.i(77457);
                if (tipCallback != null) tipCallback.onScrollEnd();
                AppMethodBeat.o(77457);
            }
        });
        AppMethodBeat.o(100145);
    }

    public void showTipByMode(MapTipMode mode) {
        if (PatchProxy.proxy(new Object[]{mode}, this, changeQuickRedirect, false, 20481, new Class[]{MapTipMode.class}, void.class).isSupported) {
            return;
        }
        AppMethodBeat.i(100158);
        // The mode is stored before branching, so it changes even when no branch matches; a null
        // mode matches none of the four and only overwrites tipMode.
        tipMode = mode;
        if (mode == MapTipMode.CHOOSE_LOCATION) {
            ZTUBTLogUtil.logTrace("smart_home_map_show");
            playDefaultTip();
        } else if (mode == MapTipMode.LOAD_FAIL) {
            showLoadFail();
        } else if (mode == MapTipMode.LOAD_SUCCESS) {
            ZTUBTLogUtil.logTrace("smart_home_route_show");
            showLoadSuccess();
        } else if (mode == MapTipMode.LOADING) {
            showLoading();
        }
        AppMethodBeat.o(100158);
    }

    private void playDefaultTip() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20482, new Class[0], void.class).isSupported) {
            return;
        }
        AppMethodBeat.i(100165);
        // Plays only if the view is visible and not already running. showLoading sets
        // defaultTipView to GONE and nothing here makes it visible again, so CHOOSE_LOCATION after
        // LOADING plays no animation.
        if (defaultTipView != null && !defaultTipView.isAnimating() && defaultTipView.getVisibility() == View.VISIBLE) {
            defaultTipView.playAnimation();
        }
        AppMethodBeat.o(100165);
    }

    private void showLoadFail() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20483, new Class[0], void.class).isSupported) {
            return;
        }
        AppMethodBeat.i(100183);
        // Stops both loading animations before showing the error; loadingTextView is hidden, but
        // loadingIconView stays visible, just no longer animating.
        if (loadingIconView.isAnimating()) loadingIconView.cancelAnimation();
        if (loadingTextView.isAnimating()) loadingTextView.cancelAnimation();
        loadingTextView.setVisibility(View.GONE);
        loadErrorView.setVisibility(View.VISIBLE);
        // The isAnimating check keeps a repeated LOAD_FAIL call from restarting the error
        // animation.
        if (!loadErrorView.isAnimating()) loadErrorView.playAnimation();
        AppMethodBeat.o(100183);
    }

    private void showLoadSuccess() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20485, new Class[0], void.class).isSupported) {
            return;
        }
        AppMethodBeat.i(100208);
        // Same teardown as showLoadFail, with the success view in place of the error view;
        // loadingIconView stays visible beside it.
        if (loadingIconView.isAnimating()) loadingIconView.cancelAnimation();
        if (loadingTextView.isAnimating()) loadingTextView.cancelAnimation();
        loadingTextView.setVisibility(View.GONE);
        loadSuccessView.setVisibility(View.VISIBLE);
        if (!loadSuccessView.isAnimating()) loadSuccessView.playAnimation();
        AppMethodBeat.o(100208);
    }

    private void showLoading() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20484, new Class[0], void.class).isSupported) {
            return;
        }
        AppMethodBeat.i(100199);
        // Resets to a clean loading state: the default, success and error views are hidden
        // whatever the previous mode, then both loading views are shown and started unless already
        // running.
        if (defaultTipView.isAnimating()) defaultTipView.cancelAnimation();
        defaultTipView.setVisibility(View.GONE);
        loadSuccessView.setVisibility(View.GONE);
        loadErrorView.setVisibility(View.GONE);
        loadingIconView.setVisibility(View.VISIBLE);
        if (!loadingIconView.isAnimating()) loadingIconView.playAnimation();
        loadingTextView.setVisibility(View.VISIBLE);
        if (!loadingTextView.isAnimating()) loadingTextView.playAnimation();
        AppMethodBeat.o(100199);
    }

    public void setPackUpStyle() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20486, new Class[0], void.class).isSupported) {
            return;
        }
        AppMethodBeat.i(100218);
        // Re-shows the icon and success views that hideTipView removes, and only in LOAD_SUCCESS;
        // in any other mode this is a no-op.
        if (tipMode == MapTipMode.LOAD_SUCCESS) {
            loadingIconView.setVisibility(View.VISIBLE);
            loadSuccessView.setVisibility(View.VISIBLE);
        }
        AppMethodBeat.o(100218);
    }

    public void hideTipView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20487, new Class[0], void.class).isSupported) {
            return;
        }
        AppMethodBeat.i(100226);
        // Hiding also happens only in LOAD_SUCCESS, so loading or error views shown in other modes
        // stay visible.
        if (tipMode == MapTipMode.LOAD_SUCCESS) {
            loadingIconView.setVisibility(View.GONE);
            loadSuccessView.setVisibility(View.GONE);
        }
        AppMethodBeat.o(100226);
    }

    public void cancelAnimations() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20488, new Class[0], void.class).isSupported) {
            return;
        }
        AppMethodBeat.i(100241);
        // Each view is null-checked and stopped only if running; visibility is not changed, so
        // views keep their last shown or hidden state.
        if (defaultTipView != null && defaultTipView.isAnimating()) defaultTipView.cancelAnimation();
        if (loadingIconView != null && loadingIconView.isAnimating()) loadingIconView.cancelAnimation();
        if (loadingTextView != null && loadingTextView.isAnimating()) loadingTextView.cancelAnimation();
        if (loadSuccessView != null && loadSuccessView.isAnimating()) loadSuccessView.cancelAnimation();
        if (loadErrorView != null && loadErrorView.isAnimating()) loadErrorView.cancelAnimation();
        AppMethodBeat.o(100241);
    }

    /**
     * Replaces any earlier listener; passing null stops click forwarding.
     */
    public void setMapTipCallback(TabScrollListener callback) {
        this.tipCallback = callback;
    }

    public MapTipMode getTipMode() {
        return tipMode;
    }
}
