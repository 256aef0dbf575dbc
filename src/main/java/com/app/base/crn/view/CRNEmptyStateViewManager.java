/*
 * Exposes a native vacant-state view to React Native under the name CRNEmptyStateView and sends
 * its two taps back to JavaScript as events. createViewInstance builds the view through
 * createVacantStateView, which connects the retry button to an onButtonClick event. The clickText
 * prop connects the link text to onTextClick. Each @ReactProp setter takes one string from JS,
 * applies it to the view and, in most setters, calls invalidate so the view redraws. Both events
 * go through pushEvent, which addresses them by the view's id.
 * getExportedCustomDirectEventTypeConstants registers the same two names so that JS handlers with
 * those names receive them.
 */
package com.app.base.crn.view;

import android.graphics.Color;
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

import ctrip.android.basebusiness.ui.vacantstate.CtripVacantStateView;
import ctrip.android.basebusiness.ui.vacantstate.VacantStateViewType;

import java.util.Map;

import javax.annotation.Nonnull;

/**
 * Every method begins with a PatchProxy check. When that check reports the call as supported, the
 * method returns at once, with proxy.result wherever a value is due, and none of the body below
 * runs. AppMethodBeat.i and AppMethodBeat.o wrap each body, with the same id, to mark where the
 * method starts and ends for tracing.
 */
public class CRNEmptyStateViewManager extends ViewGroupManager {
    /**
     * These names must match the keys exported in getExportedCustomDirectEventTypeConstants so the
     * JS component can bind handlers to them.
     */
    private static final String ON_BUTTON_CLICK = "onButtonClick";
    private static final String ON_TEXT_CLICK = "onTextClick";
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Delivers a direct event to the JS component bound to view. The event is silently dropped
     * when the view is null, has no context, was not created with a ThemedReactContext (the JS
     * module is reached through it), or has no id (-1 is View.NO_ID). Otherwise
     * RCTEventEmitter.receiveEvent routes the event by the view id, which React Native sets to the
     * component's tag.
     */
    private void pushEvent(View view, String eventName, WritableMap data) {
        if (PatchProxy.proxy(new Object[]{view, eventName, data}, this, changeQuickRedirect, false, 2583, new Class[]{View.class, String.class, WritableMap.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(211186);
        if (!(view == null || view.getContext() == null || !(view.getContext() instanceof ThemedReactContext) || view.getId() == -1)) {
            ((ThemedReactContext) view.getContext()).getJSModule(RCTEventEmitter.class).receiveEvent(view.getId(), eventName, data);
        }
        AppMethodBeat.o(211186);
    }

    @Override
    @Nullable
    public Map getExportedCustomDirectEventTypeConstants() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2582, new Class[0], Map.class);
        if (proxy.isSupported) {
            return (Map) proxy.result;
        }
        AppMethodBeat.i(211185);
        // Maps each event name to a registrationName with the same spelling, so a JS prop such as
        // onButtonClick receives the native onButtonClick event. The first key is the same literal
        // that ON_TEXT_CLICK holds.
        Map build = MapBuilder.of("onTextClick", MapBuilder.of("registrationName", "onTextClick"), ON_BUTTON_CLICK, MapBuilder.of("registrationName", ON_BUTTON_CLICK));
        AppMethodBeat.o(211185);
        return build;
    }

    /**
     * Chooses the layout preset from the stateType string, compared case-insensitively; the _h
     * variants select horizontal layouts. Any unmatched value, including null (equalsIgnoreCase
     * returns false for null), falls to the last branch and gives NO_RESULT, the same as
     * "no_reust". For example, "ERROR_H" gives ERROR_HORIZONTAL, while "no_network_h" matches
     * nothing here and gives NO_RESULT.
     */
    @ReactProp(name = "stateType")
    public void setStateViewType(final CtripVacantStateView vacantStateView, String type) {
        if (PatchProxy.proxy(new Object[]{vacantStateView, type}, this, changeQuickRedirect, false, 2576, new Class[]{CtripVacantStateView.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(211179);
        if ("no_reust".equalsIgnoreCase(type)) {
            vacantStateView.setupCtripVacantStateView(VacantStateViewType.NO_RESULT);
        } else if ("error".equalsIgnoreCase(type)) {
            vacantStateView.setupCtripVacantStateView(VacantStateViewType.ERROR);
        } else if ("no_network".equalsIgnoreCase(type)) {
            vacantStateView.setupCtripVacantStateView(VacantStateViewType.NO_NETWORK);
        } else if ("no_reust_h".equalsIgnoreCase(type)) {
            vacantStateView.setupCtripVacantStateView(VacantStateViewType.NO_RESULT_HORIZONTAL);
        } else if ("error_h".equalsIgnoreCase(type)) {
            vacantStateView.setupCtripVacantStateView(VacantStateViewType.ERROR_HORIZONTAL);
        } else {
            vacantStateView.setupCtripVacantStateView(VacantStateViewType.NO_RESULT);
        }
        AppMethodBeat.o(211179);
    }

    @ReactProp(name = "tipMessage")
    public void settipMessage(final CtripVacantStateView vacantStateView, String content) {
        if (PatchProxy.proxy(new Object[]{vacantStateView, content}, this, changeQuickRedirect, false, 2577, new Class[]{CtripVacantStateView.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(211180);
        // Any exception the view throws while taking the text is printed and swallowed, so the
        // prop update returns normally and invalidate is skipped.
        try {
            vacantStateView.setText(content);
            vacantStateView.invalidate();
        } catch (Exception e) {
            e.printStackTrace();
        }
        AppMethodBeat.o(211180);
    }

    @ReactProp(name = "buttonText")
    public void setbuttonText(final CtripVacantStateView vacantStateView, String content) {
        if (PatchProxy.proxy(new Object[]{vacantStateView, content}, this, changeQuickRedirect, false, 2578, new Class[]{CtripVacantStateView.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(211181);
        // Same guard as tipMessage: a failure inside the view is printed and is not passed back to
        // the bridge.
        try {
            vacantStateView.setRetryButtonText(content);
            vacantStateView.invalidate();
        } catch (Exception e) {
            e.printStackTrace();
        }
        AppMethodBeat.o(211181);
    }

    /**
     * Sets the link text together with a listener that emits onTextClick for this view. The
     * listener captures the view passed in and reads its id only when the tap happens, so
     * pushEvent's id check runs at click time.
     */
    @ReactProp(name = "clickText")
    public void setclickText(final CtripVacantStateView vacantStateView, String content) {
        if (PatchProxy.proxy(new Object[]{vacantStateView, content}, this, changeQuickRedirect, false, 2579, new Class[]{CtripVacantStateView.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(211182);
        vacantStateView.setClickText(content, new CtripVacantStateView.OnVacantStateViewClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2587, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                AppMethodBeat.i(210386);
                CRNEmptyStateViewManager.this.pushEvent(vacantStateView, CRNEmptyStateViewManager.ON_TEXT_CLICK, new WritableNativeMap());
                AppMethodBeat.o(210386);
            }
        });
        vacantStateView.invalidate();
        AppMethodBeat.o(211182);
    }

    /**
     * Color.parseColor accepts #RRGGBB, #AARRGGBB and a fixed set of color names. For example,
     * "#FF0000" gives opaque red. Any other string makes it throw, the exception is caught here,
     * and invalidate does not run.
     */
    @ReactProp(name = "backgroundColor")
    public void setbackgroundColor(final CtripVacantStateView vacantStateView, String content) {
        if (PatchProxy.proxy(new Object[]{vacantStateView, content}, this, changeQuickRedirect, false, 2580, new Class[]{CtripVacantStateView.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(211183);
        try {
            vacantStateView.setVacantStateViewBackground(Color.parseColor(content));
            vacantStateView.invalidate();
        } catch (Exception e) {
            e.printStackTrace();
        }
        AppMethodBeat.o(211183);
    }

    @ReactProp(name = "backgroundStyle")
    public void setbackgroundStyle(final CtripVacantStateView vacantStateView, String content) {
        if (PatchProxy.proxy(new Object[]{vacantStateView, content}, this, changeQuickRedirect, false, 2581, new Class[]{CtripVacantStateView.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(211184);
        // Only "style_grey", in any case, gives the grey fill #F8F8F8. Every other value, null
        // included, sets -1, which as an ARGB int is 0xFFFFFFFF, opaque white. This prop and
        // backgroundColor write the same background, so whichever runs last decides it.
        if ("style_grey".equalsIgnoreCase(content)) {
            vacantStateView.setVacantStateViewBackground(Color.parseColor("#F8F8F8"));
        } else {
            vacantStateView.setVacantStateViewBackground(-1);
        }
        vacantStateView.invalidate();
        AppMethodBeat.o(211184);
    }

    /**
     * Builds a new view for each React instance and attaches the retry-button listener here at
     * creation, so onButtonClick can fire even if no buttonText prop arrives. The local variable
     * is effectively final, which lets the anonymous listener capture it and report for this exact
     * view.
     */
    @Nonnull
    public CtripVacantStateView createVacantStateView(@Nonnull ThemedReactContext reactContext) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reactContext}, this, changeQuickRedirect, false, 2575, new Class[]{ThemedReactContext.class}, CtripVacantStateView.class);
        if (proxy.isSupported) {
            return (CtripVacantStateView) proxy.result;
        }
        AppMethodBeat.i(211178);
        CtripVacantStateView vacantStateView = new CtripVacantStateView(reactContext);
        vacantStateView.setRetryButtonClickListener(new CtripVacantStateView.OnVacantStateViewClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2586, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                AppMethodBeat.i(155868);
                CRNEmptyStateViewManager.this.pushEvent(vacantStateView, CRNEmptyStateViewManager.ON_BUTTON_CLICK, new WritableNativeMap());
                AppMethodBeat.o(155868);
            }
        });
        AppMethodBeat.o(211178);
        return vacantStateView;
    }

    @Override
    @Nonnull
    public String getName() {
        // JS uses this string to request this native component, so it must match the name used on
        // the JS side.
        return "CRNEmptyStateView";
    }

    @Override
    @Nonnull
    public View createViewInstance(@Nonnull ThemedReactContext reactContext) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reactContext}, this, changeQuickRedirect, false, 2584, new Class[]{ThemedReactContext.class}, View.class);
        if (proxy.isSupported) {
            return (View) proxy.result;
        }
        AppMethodBeat.i(211187);
        // Returns the CtripVacantStateView built by createVacantStateView as a plain View. The
        // @ReactProp setters above receive that same instance, typed as CtripVacantStateView.
        CtripVacantStateView createVacantStateView = createVacantStateView(reactContext);
        AppMethodBeat.o(211187);
        return createVacantStateView;
    }
}
