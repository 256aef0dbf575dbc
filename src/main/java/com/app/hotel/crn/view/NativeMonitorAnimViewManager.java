/*
 * Exposes FlashAnimationView to React Native under the component name "MonitorAnimView". React
 * Native calls createViewInstance for each mounted view and calls the @ReactProp setters when the
 * JS props change. isOpenAnim starts or cancels the flash animation, and flashPadding forwards a
 * padding value to the view. Each method except getName first lets a Robust patch take over
 * through PatchProxy.
 */
package com.app.hotel.crn.view;

import com.app.base.widget.FlashAnimationView;
import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

public class NativeMonitorAnimViewManager extends SimpleViewManager {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public String getName() {
        // React Native matches this string against the component name requested from JS, so both
        // sides must use the same spelling.
        return "MonitorAnimView";
    }

    @Override
    public FlashAnimationView createViewInstance(ThemedReactContext themedReactContext) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{themedReactContext}, this, changeQuickRedirect, false, 30179, new Class[]{ThemedReactContext.class}, FlashAnimationView.class);
        // When a patch handles the call, the patch's view is returned instead of a newly built
        // one.
        if (proxyResult.isSupported) {
            return (FlashAnimationView) proxyResult.result;
        }
        AppMethodBeat.i(181763);
        FlashAnimationView flashAnimationView = new FlashAnimationView(themedReactContext);
        AppMethodBeat.o(181763);
        return flashAnimationView;
    }

    @ReactProp(name = "isOpenAnim")
    public void setIsOpenAnim(FlashAnimationView flashAnimationView, boolean isOpen) {
        if (PatchProxy.proxy(new Object[]{flashAnimationView, new Byte(isOpen ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 30180, new Class[]{FlashAnimationView.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(181767);
        // Setting the prop to false cancels a running animation, so toggling the prop from JS
        // switches the effect off and on.
        if (isOpen) {
            flashAnimationView.startAnimation();
        } else {
            flashAnimationView.cancelAnimation();
        }
        AppMethodBeat.o(181767);
    }

    @ReactProp(name = "flashPadding")
    public void setFlashPadding(FlashAnimationView flashAnimationView, int padding) {
        if (PatchProxy.proxy(new Object[]{flashAnimationView, new Integer(padding)}, this, changeQuickRedirect, false, 30181, new Class[]{FlashAnimationView.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(181770);
        // The padding number is passed through unchanged; no unit conversion happens here.
        flashAnimationView.setFlashPadding(padding);
        AppMethodBeat.o(181770);
    }
}
