/*
 * Embeds a React Native screen as a child fragment inside a holder view and tracks whether it is
 * attached. show calls loadFragment, which reuses the fragment stored under a fixed tag or creates
 * a new one, passes it a module URL with URL-encoded props, attaches the error and display
 * listeners, and replaces it into the container id; only after that succeeds are the holder and
 * content views stored. isAttached needs the fragment to be added and all three references to be
 * non-null, and reload, setHeight and show each branch on it. setReactViewDisplayListener has to
 * be called before show to take effect. A height set before attachment is only stored and is not
 * applied by show.
 */
package com.app.bus.crn;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.app.base.crn.util.CRNUtil;
import com.app.base.helper.ZTABHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.basebusiness.fragment.CtripFragmentExchangeController;
import ctrip.android.reactnative.CRNBaseFragment;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

public class HomeEntryManager {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Used both to look up and to replace the fragment, so after recreation the fragment manager's
     * existing instance is reused rather than duplicated.
     */
    private static final String INQUIRE_FRAGMENT_TAG = "BusInquireFragment";
    private final int containerId;
    /**
     * The view with containerId found inside holderView; its layout params receive the height.
     */
    private View contentView;

    private CRNBaseFragment.OnReactViewDisplayListener reactViewDisplayListener;

    /**
     * Flags and timestamps for one manager: shown and showTime are set by every show call,
     * heightSet and heightSetTime only by the first nonzero setHeight call, and loadError by the
     * fragment's error callback.
     */
    public static class HomeEntryState {

        boolean shown;

        boolean heightSet;

        long heightSetTime;

        long showTime;
        boolean loadError;
        String extra;
        final String traceId;

        HomeEntryState() {
            AppMethodBeat.i(183760);
            this.shown = false;
            this.heightSet = false;
            this.heightSetTime = 0L;
            this.showTime = 0L;
            this.loadError = false;
            this.extra = "";
            // Example: a hashCode of 123 and a time of 1000 give "123#1000".
            this.traceId = hashCode() + "#" + System.currentTimeMillis();
            AppMethodBeat.o(183760);
        }
    }

    private CRNBaseFragment inquireFragment;
    private View holderView;

    private HomeEntryState entryState;
    private static boolean loaded;
    /**
     * Starts at 1, which setHeight's adjustment leaves unchanged, since only values from 2 to 599
     * are raised.
     */
    private int height;

    public HomeEntryManager(int containerId) {
        AppMethodBeat.i(167832);
        this.height = 1;
        this.entryState = new HomeEntryState();
        this.containerId = containerId;
        AppMethodBeat.o(167832);
    }

    private boolean isAttached() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15430, new Class[0], Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        AppMethodBeat.i(167868);
        boolean attached = true;
        // Any one of a missing fragment, a fragment not yet added, or a missing holder or content
        // view counts as not attached.
        if (this.inquireFragment == null || !this.inquireFragment.isAdded() || this.holderView == null || this.contentView == null) {
            attached = false;
        }
        AppMethodBeat.o(167868);
        return attached;
    }

    private boolean loadFragment(FragmentManager fragmentManager) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{fragmentManager}, this, changeQuickRedirect, false, 15429, new Class[]{FragmentManager.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        AppMethodBeat.i(167863);
        // JSONObject.put with non-null string keys does not throw here, so the catch only logs.
        JSONObject propsJson = new JSONObject();
        try {
            propsJson.put("showActivity", "showActivity");
            propsJson.put("fromPage", "fromPage");
            propsJson.put("show10UI", ZTABHelper.getHomeTabVersion());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String RNUri = null;
        try {
            // The props JSON is URL-encoded into the searchParams query value; if encoding failed,
            // RNUri would stay null and the fragment would receive a null URL argument.
            RNUri = CRNUtil.handelCRNPath("/rn_ztbus_home/_crn_config?CRNModuleName=BusHome&homePage=NativeHomePage&initialPage=NativeHomePage&CRNType=1&isTransparentBg=YES&searchParams=" + URLEncoder.encode(propsJson.toString(), "UTF-8"));
        } catch (UnsupportedEncodingException e2) {
            e2.printStackTrace();
        }
        if (fragmentManager != null) {
            // Reusing the tagged fragment means a fragment restored by the fragment manager is
            // reconfigured instead of stacked under a second copy.
            this.inquireFragment = (CRNBaseFragment) fragmentManager.findFragmentByTag(INQUIRE_FRAGMENT_TAG);
        }
        if (this.inquireFragment == null) {
            this.inquireFragment = new CRNBaseFragment();
        }
        try {
            Bundle args = new Bundle();
            args.putString("CRNURLKey", RNUri);
            // setArguments throws for a fragment whose state has already been saved; the exception
            // is swallowed and the reused fragment keeps its previous arguments.
            this.inquireFragment.setArguments(args);
        } catch (Exception unused) {
        }
        this.inquireFragment.setLoadRNErrorListener(new CRNBaseFragment.OnLoadRNErrorListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onErrorBrokeCallback(int errorCode, String errorMsg) {
                if (PatchProxy.proxy(new Object[]{new Integer(errorCode), errorMsg}, this, changeQuickRedirect, false, 15433, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                AppMethodBeat.i(137018);
                if (!HomeEntryManager.this.isEnabled()) {
                    AppMethodBeat.o(137018);
                    return;
                }
                // Only records the failure; the view's visibility and the attached state are left
                // as they are.
                HomeEntryManager.this.entryState.loadError = true;
                AppMethodBeat.o(137018);
            }
        });
        // Null if setReactViewDisplayListener was not called first.
        this.inquireFragment.setReactViewDisplayListener(this.reactViewDisplayListener);
        try {
            CtripFragmentExchangeController.replaceFragment(fragmentManager, this.inquireFragment, INQUIRE_FRAGMENT_TAG, this.containerId);
            AppMethodBeat.o(167863);
            return true;
        } catch (Exception unused2) {
            // Clearing the reference on failure keeps isAttached false, so the next show tries to
            // load again.
            this.inquireFragment = null;
            AppMethodBeat.o(167863);
            return false;
        }
    }

    public void show(FragmentManager fragmentManager, View holderView, JSONObject props) {
        if (PatchProxy.proxy(new Object[]{fragmentManager, holderView, props}, this, changeQuickRedirect, false, 15427, new Class[]{FragmentManager.class, View.class, JSONObject.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(167840);
        if (!isEnabled()) {
            AppMethodBeat.o(167840);
            return;
        }
        // shown and showTime are updated on every call, even when the fragment is already attached
        // or the load fails.
        HomeEntryState stateParams = this.entryState;
        stateParams.shown = true;
        stateParams.showTime = System.currentTimeMillis();
        // Already attached means a repeated show does nothing and does not replace the fragment.
        if (isAttached()) {
            AppMethodBeat.o(167840);
        } else if (fragmentManager == null || holderView == null) {
            AppMethodBeat.o(167840);
        } else if (!loadFragment(fragmentManager)) {
            AppMethodBeat.o(167840);
        } else {
            // The views are stored only after a successful load, which is what makes isAttached
            // true.
            this.holderView = holderView;
            // If no view with containerId is inside the holder, contentView stays null and
            // isAttached stays false, so a later show loads again.
            this.contentView = holderView.findViewById(this.containerId);
            this.holderView.setVisibility(View.VISIBLE);
            AppMethodBeat.o(167840);
        }
    }

    /**
     * Works only on an attached entry: it removes the current fragment, clears the reference
     * whether or not removal throws, then loads a fresh one into the same container. On success
     * the holder is made visible; on failure it is hidden and false is returned. holderView and
     * contentView are kept from the original show.
     */
    public boolean reload(@Nullable FragmentManager fragmentManager) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{fragmentManager}, this, changeQuickRedirect, false, 15428, new Class[]{FragmentManager.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        AppMethodBeat.i(167849);
        if (!isEnabled()) {
            AppMethodBeat.o(167849);
            return false;
        } else if (!isAttached()) {
            AppMethodBeat.o(167849);
            return false;
        } else if (fragmentManager == null) {
            AppMethodBeat.o(167849);
            return false;
        } else {
            if (this.inquireFragment != null) {
                try {
                    CtripFragmentExchangeController.removeFragment(fragmentManager, this.inquireFragment);
                } catch (Exception unused) {
                } catch (Throwable th) {
                    this.inquireFragment = null;
                    AppMethodBeat.o(167849);
                    throw th;
                }
                this.inquireFragment = null;
            }
            if (!loadFragment(fragmentManager)) {
                this.holderView.setVisibility(View.GONE);
                AppMethodBeat.o(167849);
                return false;
            }
            this.holderView.setVisibility(View.VISIBLE);
            AppMethodBeat.o(167849);
            return true;
        }
    }

    public void setHeight(int height) {
        if (PatchProxy.proxy(new Object[]{new Integer(height)}, this, changeQuickRedirect, false, 15431, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(167878);
        // Zero is ignored completely: neither the stored height nor heightSet changes.
        if (height == 0) {
            AppMethodBeat.o(167878);
            return;
        }
        // Example: 300 is stored and then raised to 600; 1, 600, 900 and negative values are kept
        // as given.
        this.height = height;
        // 高度不足 600 时按 600 处理
        if (height > 1 && height < 600) {
            this.height = 600;
        }
        if (!isEnabled()) {
            AppMethodBeat.o(167878);
            return;
        }
        HomeEntryState stateParams = this.entryState;
        // Only the first accepted height marks the state, so heightSetTime records the earliest
        // call.
        if (!stateParams.heightSet) {
            stateParams.heightSet = true;
            this.entryState.heightSetTime = System.currentTimeMillis();
        }
        if (!isAttached()) {
            AppMethodBeat.o(167878);
        } else {
            // The runnable reads the height field when it runs, so if several calls are queued,
            // each applies the latest stored value.
            this.contentView.post(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15434, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    AppMethodBeat.i(168010);
                    ViewGroup.LayoutParams contentParams = HomeEntryManager.this.contentView.getLayoutParams();
                    ViewGroup.LayoutParams holderParams = HomeEntryManager.this.holderView.getLayoutParams();
                    // Views that have not yet received layout params are left unchanged.
                    if (contentParams == null || holderParams == null) {
                        AppMethodBeat.o(168010);
                        return;
                    }
                    // Only the content view's height is set; the holder is asked to lay out again
                    // so it adopts the new size.
                    contentParams.height = HomeEntryManager.this.height;
                    HomeEntryManager.this.contentView.setLayoutParams(contentParams);
                    HomeEntryManager.this.holderView.requestLayout();
                    AppMethodBeat.o(168010);
                }
            });
            AppMethodBeat.o(167878);
        }
    }

    public void setReactViewDisplayListener(CRNBaseFragment.OnReactViewDisplayListener listener) {
        this.reactViewDisplayListener = listener;
    }

    /**
     * Always returns true, so every isEnabled guard in this class passes.
     */
    private boolean isEnabled() {
        return true;
    }
}
