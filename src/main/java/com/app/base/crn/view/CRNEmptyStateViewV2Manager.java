/*
 * Exposes a second native empty-state view to React Native as CRNEmptyStateViewV2. It has more
 * state presets and a subtitle set in three parts: plain, highlighted and link. The setters for
 * state type, business type, main text and retry button each end by calling
 * refreshEmptyStateViewTypeForRN. The three subtitle setters instead store their part and then
 * call refreshSubTitle, which hands the view a new listener for the link. A link tap becomes
 * onTextClick and a retry-button tap becomes onButtonClick; both go through pushEvent by view id
 * and are registered for JS in getExportedCustomDirectEventTypeConstants. The view is created with
 * no listeners; the button listener arrives only with the buttonText prop.
 */
package com.app.base.crn.view;

import android.view.View;

import androidx.annotation.Nullable;

import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeMap;
import com.facebook.react.common.MapBuilder;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewGroupManager;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.facebook.react.uimanager.events.RCTEventEmitter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.basebusiness.ui.vacantstate.CtripEmptyStateView;
import ctrip.android.basebusiness.ui.vacantstate.EmptyStateViewType;

import java.util.Map;

import javax.annotation.Nonnull;

/**
 * As in every method here, a supported PatchProxy result skips the body, and an AppMethodBeat.i/o
 * pair with one shared id wraps the body for tracing.
 */
public class CRNEmptyStateViewV2Manager extends ViewGroupManager {
    private static final String ON_BUTTON_CLICK = "onButtonClick";
    private static final String ON_TEXT_CLICK = "onTextClick";
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Drops the event unless the view exists, has a ThemedReactContext and has an id other than -1
     * (View.NO_ID). In that case receiveEvent delivers the event to the JS component whose tag
     * equals that id.
     */
    private void pushEvent(View view, String eventName, WritableMap data) {
        if (PatchProxy.proxy(new Object[]{view, eventName, data}, this, changeQuickRedirect, false, 2599, new Class[]{View.class, String.class, WritableMap.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(207610);
        if (!(view == null || view.getContext() == null || !(view.getContext() instanceof ThemedReactContext) || view.getId() == -1)) {
            ((ThemedReactContext) view.getContext()).getJSModule(RCTEventEmitter.class).receiveEvent(view.getId(), eventName, data);
        }
        AppMethodBeat.o(207610);
    }

    /**
     * Shared final step of tipSubMessage, highlightText and clickText. Each call passes a new
     * listener bound to emptyStateView, the view whose prop changed, so a link tap always reports
     * for the right view. The parameter must be final so the anonymous class can capture it.
     */
    private void refreshSubTitle(final CtripEmptyStateView emptyStateView) {
        if (PatchProxy.proxy(new Object[]{emptyStateView}, this, changeQuickRedirect, false, 2596, new Class[]{CtripEmptyStateView.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(207607);
        emptyStateView.refreshSubTextForRN(new CtripEmptyStateView.OnEmptyStateViewClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2602, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                AppMethodBeat.i(195654);
                CRNEmptyStateViewV2Manager.this.pushEvent(emptyStateView, CRNEmptyStateViewV2Manager.ON_TEXT_CLICK, new WritableNativeMap());
                AppMethodBeat.o(195654);
            }
        });
        AppMethodBeat.o(207607);
    }

    @Override
    @Nullable
    public Map getExportedCustomDirectEventTypeConstants() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2598, new Class[0], Map.class);
        if (proxy.isSupported) {
            return (Map) proxy.result;
        }
        AppMethodBeat.i(207609);
        // Registers both direct events under their own names so the JS props onTextClick and
        // onButtonClick receive them.
        Map build = MapBuilder.of("onTextClick", MapBuilder.of("registrationName", "onTextClick"), ON_BUTTON_CLICK, MapBuilder.of("registrationName", ON_BUTTON_CLICK));
        AppMethodBeat.o(207609);
        return build;
    }

    /**
     * Compares the stateType string, ignoring case, against eight names. "no_reust", any unmatched
     * value and null all give NO_RESULT. For example, "NO_NEWS" gives NO_NEWS and "empty" gives
     * NO_RESULT. Compared with CRNEmptyStateViewManager, this adds no_order, no_news and
     * no_network_h.
     */
    @ReactProp(name = "stateType")
    public void setStateViewType(CtripEmptyStateView vacantStateView, String type) {
        if (PatchProxy.proxy(new Object[]{vacantStateView, type}, this, changeQuickRedirect, false, 2589, new Class[]{CtripEmptyStateView.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(207600);
        if ("no_reust".equalsIgnoreCase(type)) {
            vacantStateView.setupCtripEmptyStateView(EmptyStateViewType.NO_RESULT, "");
        } else if ("error".equalsIgnoreCase(type)) {
            vacantStateView.setupCtripEmptyStateView(EmptyStateViewType.ERROR, "");
        } else if ("no_network".equalsIgnoreCase(type)) {
            vacantStateView.setupCtripEmptyStateView(EmptyStateViewType.NO_NETWORK, "");
        } else if ("no_order".equalsIgnoreCase(type)) {
            vacantStateView.setupCtripEmptyStateView(EmptyStateViewType.NO_ORDER, "");
        } else if ("no_news".equalsIgnoreCase(type)) {
            vacantStateView.setupCtripEmptyStateView(EmptyStateViewType.NO_NEWS, "");
        } else if ("no_reust_h".equalsIgnoreCase(type)) {
            vacantStateView.setupCtripEmptyStateView(EmptyStateViewType.NO_RESULT_HORIZONTAL, "");
        } else if ("error_h".equalsIgnoreCase(type)) {
            vacantStateView.setupCtripEmptyStateView(EmptyStateViewType.ERROR_HORIZONTAL, "");
        } else if ("no_network_h".equalsIgnoreCase(type)) {
            vacantStateView.setupCtripEmptyStateView(EmptyStateViewType.NO_NETWORK_HORIZONTAL, "");
        } else {
            vacantStateView.setupCtripEmptyStateView(EmptyStateViewType.NO_RESULT, "");
        }
        // Refreshes once the type is set, as the other type-related setters do, so the change
        // applies without waiting for another prop.
        vacantStateView.refreshEmptyStateViewTypeForRN();
        AppMethodBeat.o(207600);
    }

    @ReactProp(name = "bizType")
    public void setbizType(CtripEmptyStateView vacantStateView, String type) {
        if (PatchProxy.proxy(new Object[]{vacantStateView, type}, this, changeQuickRedirect, false, 2590, new Class[]{CtripEmptyStateView.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(207601);
        // The business type is stored exactly as given, null included, and the view refreshes at
        // once.
        vacantStateView.setBiztype(type);
        vacantStateView.refreshEmptyStateViewTypeForRN();
        AppMethodBeat.o(207601);
    }

    @ReactProp(name = "darkMode")
    public void setDarkMode(CtripEmptyStateView vacantStateView, boolean isDarkMode) {
        if (PatchProxy.proxy(new Object[]{vacantStateView, new Byte(isDarkMode ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 2591, new Class[]{CtripEmptyStateView.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(207602);
        // Only true has an effect; a false value makes no call at all.
        if (isDarkMode) {
            vacantStateView.setDarkMode();
        }
        AppMethodBeat.o(207602);
    }

    @ReactProp(name = "tipMessage")
    public void settipMessage(CtripEmptyStateView vacantStateView, String content) {
        if (PatchProxy.proxy(new Object[]{vacantStateView, content}, this, changeQuickRedirect, false, 2592, new Class[]{CtripEmptyStateView.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(207603);
        // Exceptions from the view are printed and swallowed. If setMainText throws, invalidate
        // and the refresh are both skipped and the prop update still returns normally.
        try {
            vacantStateView.setMainText(content);
            vacantStateView.invalidate();
            vacantStateView.refreshEmptyStateViewTypeForRN();
        } catch (Exception e) {
            e.printStackTrace();
        }
        AppMethodBeat.o(207603);
    }

    @ReactProp(name = "tipSubMessage")
    public void settipSubMessage(CtripEmptyStateView vacantStateView, String content) {
        if (PatchProxy.proxy(new Object[]{vacantStateView, content}, this, changeQuickRedirect, false, 2593, new Class[]{CtripEmptyStateView.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(207604);
        // Stores the plain subtitle part; refreshSubTitle then applies it along with a new link
        // listener. The three subtitle props may arrive in any order, because each one triggers
        // the same refresh.
        vacantStateView.setSubTextForRN(content);
        refreshSubTitle(vacantStateView);
        AppMethodBeat.o(207604);
    }

    @ReactProp(name = "highlightText")
    public void sethighlightText(CtripEmptyStateView vacantStateView, String content) {
        if (PatchProxy.proxy(new Object[]{vacantStateView, content}, this, changeQuickRedirect, false, 2594, new Class[]{CtripEmptyStateView.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(207605);
        // Highlighted part of the subtitle, handled in the same way as tipSubMessage.
        vacantStateView.setSubTextHighlightForRN(content);
        refreshSubTitle(vacantStateView);
        AppMethodBeat.o(207605);
    }

    @ReactProp(name = "clickText")
    public void setclickText(CtripEmptyStateView vacantStateView, String content) {
        if (PatchProxy.proxy(new Object[]{vacantStateView, content}, this, changeQuickRedirect, false, 2595, new Class[]{CtripEmptyStateView.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(207606);
        // Link part of the subtitle. A tap on it reaches JS as onTextClick through the listener
        // passed in refreshSubTitle, not through one set here.
        vacantStateView.setSubTextLinkForRN(content);
        refreshSubTitle(vacantStateView);
        AppMethodBeat.o(207606);
    }

    /**
     * The text and the listener are passed together, so the retry button reports onButtonClick
     * only after this prop has been set at least once. Each call hands over a new listener bound
     * to this view.
     */
    @ReactProp(name = "buttonText")
    public void setbuttonText(final CtripEmptyStateView emptyStateView, String content) {
        if (PatchProxy.proxy(new Object[]{emptyStateView, content}, this, changeQuickRedirect, false, 2597, new Class[]{CtripEmptyStateView.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(207608);
        emptyStateView.setRetryButtonTextForRN(content, new CtripEmptyStateView.OnEmptyStateViewClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2603, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                AppMethodBeat.i(205205);
                CRNEmptyStateViewV2Manager.this.pushEvent(emptyStateView, CRNEmptyStateViewV2Manager.ON_BUTTON_CLICK, new WritableNativeMap());
                AppMethodBeat.o(205205);
            }
        });
        emptyStateView.refreshEmptyStateViewTypeForRN();
        AppMethodBeat.o(207608);
    }

    /**
     * Returns a bare view. Unlike createVacantStateView in CRNEmptyStateViewManager, this method
     * attaches no listener.
     */
    @Nonnull
    public CtripEmptyStateView createEmptyStateView(@Nonnull ThemedReactContext reactContext) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reactContext}, this, changeQuickRedirect, false, 2588, new Class[]{ThemedReactContext.class}, CtripEmptyStateView.class);
        if (proxy.isSupported) {
            return (CtripEmptyStateView) proxy.result;
        }
        AppMethodBeat.i(207599);
        CtripEmptyStateView emptyStateView = new CtripEmptyStateView(reactContext);
        AppMethodBeat.o(207599);
        return emptyStateView;
    }

    @Override
    @Nonnull
    public String getName() {
        // JS uses this name to request the component. It differs from CRNEmptyStateView so both
        // managers can be registered at the same time.
        return "CRNEmptyStateViewV2";
    }

    @Override
    @Nonnull
    public View createViewInstance(@Nonnull ThemedReactContext reactContext) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reactContext}, this, changeQuickRedirect, false, 2600, new Class[]{ThemedReactContext.class}, View.class);
        if (proxy.isSupported) {
            return (View) proxy.result;
        }
        AppMethodBeat.i(207611);
        // Returned as a plain View; the setters above receive this same instance, typed as
        // CtripEmptyStateView.
        CtripEmptyStateView createEmptyStateView = createEmptyStateView(reactContext);
        AppMethodBeat.o(207611);
        return createEmptyStateView;
    }
}
