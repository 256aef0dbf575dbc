/*
 * Hosts a React Native page inside a host view. show binds the anchor view and its container,
 * attaches a CRNBaseFragment into the container id and shows a loading view. refresh swaps that
 * fragment for a fresh one, and setHeightDp and expandToMatchParent resize the container on the UI
 * thread. The fragment and view fields are shared state that isReady checks together, so refresh
 * and setHeightDp act only after a show that attached successfully, and expandToMatchParent needs
 * the containerView that such a show sets. Every method except the listener setter and isEnabled
 * first consults the patch proxy, and each return path closes its AppMethodBeat marker.
 */
package app.flight.robticket;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.app.base.crn.util.CRNUtil;
import com.app.base.utils.AppViewUtil;
import com.app.main.R;
import app.imageload.ImageLoadUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.basebusiness.fragment.CtripFragmentExchangeController;
import ctrip.android.reactnative.CRNBaseFragment;

import org.json.JSONObject;

public class RobTicketEntry {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The same tag is used to look up an existing fragment and to register the replacement, so a
     * fragment left in the manager is reused rather than duplicated.
     */
    private static final String fragmentTag = "FlightInquireXEntryFragment";
    private CRNBaseFragment rnFragment;
    private View rootView;
    private View containerView;
    /**
     * Serves two roles: the view id looked up inside the anchor view, and the container the
     * fragment manager places the fragment into.
     */
    private final int containerId;
    /**
     * Stored even while not ready, but show never reads it, so a height set before show is not
     * applied until setHeightDp is called again.
     */
    private float heightDp = 1.0F;
    private View loadingView;

    /**
     * Handed to the fragment on every attach, so it must be set before show or refresh to reach
     * the fragment created there.
     */
    private CRNBaseFragment.OnReactViewDisplayListener displayListener;

    public RobTicketEntry(int containerId) {
        this.containerId = containerId;
    }

    /**
     * Example: after refresh fails to attach, rnFragment is null, so this returns false and a
     * later show runs its full setup again.
     */
    private boolean isReady() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38032, new Class[0], Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        AppMethodBeat.i(42635);
        boolean result = (this.rnFragment == null || !this.rnFragment.isAdded() || this.rootView == null || this.containerView == null) ? false : true;
        AppMethodBeat.o(42635);
        return result;
    }

    public void show(FragmentManager fragmentManager, View anchorView, JSONObject params) {
        if (PatchProxy.proxy(new Object[]{fragmentManager, anchorView, params}, this, changeQuickRedirect, false, 38028, new Class[]{FragmentManager.class, View.class, JSONObject.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(42579);
        // isEnabled always returns true, so this branch never returns early.
        if (!isEnabled()) {
            AppMethodBeat.o(42579);
        } else if (isReady()) {
            AppMethodBeat.o(42579);
        } else if (fragmentManager == null || anchorView == null || !attachFragment(fragmentManager)) {
            AppMethodBeat.o(42579);
        } else {
            this.rootView = anchorView;
            // Looked up inside the anchor view, so the container must be a descendant of it.
            this.containerView = anchorView.findViewById(containerId);
            loadingView = rootView.findViewById(R.id.home_rob_loading_view);
            ImageView imageView = rootView.findViewById(R.id.background_bg);
            String url = "https://images.example/train/img_dbjb@3x.png";
            ImageLoadUtil.loadImage(anchorView.getContext(), url, R.drawable.rob_transparent, imageView);
            // The loading view becomes visible on a later message loop pass; setHeightDp above 100
            // dp or expandToMatchParent hides it again.
            showLoading();
            this.rootView.setVisibility(View.VISIBLE);
            AppMethodBeat.o(42579);
        }
    }

    public boolean refresh(@Nullable FragmentManager fragmentManager) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{fragmentManager}, this, changeQuickRedirect, false, 38030, new Class[]{FragmentManager.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        AppMethodBeat.i(42607);
        if (!isEnabled()) {
            AppMethodBeat.o(42607);
            return false;
        } else if (!isReady()) {
            AppMethodBeat.o(42607);
            return false;
        } else if (fragmentManager == null) {
            AppMethodBeat.o(42607);
            return false;
        } else {
            if (this.rnFragment != null) {
                try {
                    // An Exception during removal is ignored and the field is still cleared below,
                    // so a fresh attach follows either way.
                    CtripFragmentExchangeController.removeFragment(fragmentManager, this.rnFragment);
                } catch (Exception e) {
                } catch (Throwable th) {
                    // A non-Exception Throwable also clears the field before it propagates, so
                    // isReady reports false afterwards.
                    this.rnFragment = null;
                    AppMethodBeat.o(42607);
                    throw th;
                }
                this.rnFragment = null;
            }
            if (!attachFragment(fragmentManager)) {
                // Hiding the root on failure pairs with rnFragment having been cleared by
                // attachFragment, leaving the entry ready for a new show.
                this.rootView.setVisibility(View.GONE);
                AppMethodBeat.o(42607);
                return false;
            }
            this.rootView.setVisibility(View.VISIBLE);
            AppMethodBeat.o(42607);
            return true;
        }
    }

    /**
     * Reuses a fragment found by tag or creates one, points it at the CRN page url, registers both
     * listeners and places it in the container. On an exception from the replace, rnFragment is
     * cleared and false is returned, so isReady stays false.
     */
    private boolean attachFragment(FragmentManager fragmentManager) {
        CRNBaseFragment.OnLoadRNErrorListener listener;
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{fragmentManager}, this, changeQuickRedirect, false, 38031, new Class[]{FragmentManager.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        AppMethodBeat.i(42627);
        String url = CRNUtil.buildLegoViewPath("/rn_robTicket/index.android.js?CRNModuleName=RobTicket&CRNType=1&reuseInstance=1&initialPage=RobOrderList");
        if (fragmentManager != null) {
            this.rnFragment = (CRNBaseFragment) fragmentManager.findFragmentByTag(fragmentTag);
        }
        if (this.rnFragment == null) {
            this.rnFragment = new CRNBaseFragment();

        }
        // Setting arguments on a fragment that is already added and whose state is saved throws
        // IllegalStateException; the catch lets a reused fragment keep its earlier arguments.
        try {
            Bundle bundle = new Bundle();
            bundle.putString("CRNURLKey", url);
            this.rnFragment.setArguments(bundle);
        } catch (Exception e) {
        }
        listener = new CRNBaseFragment.OnLoadRNErrorListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onErrorBrokeCallback(int code, String error) {
                if (PatchProxy.proxy(new Object[]{Integer.valueOf(code), error}, this, changeQuickRedirect, false, 38037, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                AppMethodBeat.i(1654);
                if (!isEnabled()) {
                    AppMethodBeat.o(1654);
                    return;
                }
                AppMethodBeat.o(1654);
            }
        };
        rnFragment.setLoadRNErrorListener(listener);
        // Passes the current field, which is null if setReactViewDisplayListener was never called.
        rnFragment.setReactViewDisplayListener(displayListener);
        try {
            CtripFragmentExchangeController.replaceFragment(fragmentManager, this.rnFragment, fragmentTag, this.containerId);
            AppMethodBeat.o(42627);
            return true;
        } catch (Exception e2) {
            this.rnFragment = null;
            AppMethodBeat.o(42627);
            return false;
        }
    }

    public void expandToMatchParent() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38033, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(42644);
        // Posting defers the resize to the container's message queue, so it runs on the UI thread
        // after the current layout pass.
        this.containerView.post(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38038, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                AppMethodBeat.i(10417);
                ViewGroup.LayoutParams params = RobTicketEntry.this.containerView.getLayoutParams();
                if (params != null) {
                    if (loadingView != null && loadingView.getVisibility() == View.VISIBLE) {
                        loadingView.setVisibility(View.GONE);
                        loadingView.clearAnimation();
                    }
                    // Only the container's height changes; rootView.requestLayout asks the parent
                    // chain to measure again with it.
                    params.height = ViewGroup.LayoutParams.MATCH_PARENT;
                    RobTicketEntry.this.containerView.setLayoutParams(params);
                    RobTicketEntry.this.rootView.requestLayout();
                }
                AppMethodBeat.o(10417);
            }
        });
        AppMethodBeat.o(42644);
    }

    public void setHeightDp(float heightDp) {
        if (PatchProxy.proxy(new Object[]{Float.valueOf(heightDp)}, this, changeQuickRedirect, false, 38034, new Class[]{Float.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(42655);
        // Zero is ignored and keeps the previous height. Examples: 50 is stored as 1, 150 stays
        // 150, 0.5 and negative values are kept as given.
        if (heightDp != 0.0F) {
            this.heightDp = heightDp;
            // heights between 1 and 100 dp collapse to 1
            if (heightDp > 1.0F && heightDp < 100.0F) {
                this.heightDp = 1.0F;
            }
            if (!isReady()) {
                AppMethodBeat.o(42655);
            } else {
                // The runnable reads heightDp when it runs, so a second call before it runs
                // decides the applied height.
                this.containerView.post(new Runnable() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void run() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38039, new Class[0], Void.TYPE).isSupported) {
                            return;
                        }
                        AppMethodBeat.i(29028);
                        ViewGroup.LayoutParams params = RobTicketEntry.this.containerView.getLayoutParams();
                        ViewGroup.LayoutParams rootParams = RobTicketEntry.this.rootView.getLayoutParams();
                        if (params != null && rootParams != null) {
                            // Only a height above 100 dp ends loading: 150 hides the loading view,
                            // while the collapsed value of 1 leaves it visible.
                            if(loadingView != null && loadingView.getVisibility() == View.VISIBLE && RobTicketEntry.this.heightDp > 100){
                                loadingView.setVisibility(View.GONE);
                                loadingView.clearAnimation();
                            }
                            // Converted from dp to pixels at run time, so 150 dp gives a different
                            // pixel height on each screen density.
                            params.height = AppViewUtil.dp2px(RobTicketEntry.this.heightDp);
                            RobTicketEntry.this.containerView.setLayoutParams(params);
                            RobTicketEntry.this.rootView.requestLayout();
                        }
                        AppMethodBeat.o(29028);
                    }
                });
                AppMethodBeat.o(42655);
            }
        } else {
            AppMethodBeat.o(42655);
        }
    }

    public void showLoading() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38029, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(42591);
        // loadingView is null until a show has run and found the view, so calls before that do
        // nothing.
        if (loadingView == null) {
            AppMethodBeat.o(42591);
        } else {
            loadingView.post(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override  // java.lang.Runnable
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38036, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    AppMethodBeat.i(10430);
                    loadingView.setVisibility(View.VISIBLE);
                    AppMethodBeat.o(10430);
                }
            });
            AppMethodBeat.o(42591);
        }
    }

    public void setReactViewDisplayListener(CRNBaseFragment.OnReactViewDisplayListener displayListener) {
        this.displayListener = displayListener;
    }

    /**
     * Always true, so every isEnabled guard in the class passes.
     */
    private boolean isEnabled() {
        return true;
    }
}
