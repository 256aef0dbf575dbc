package com.app.train.robTicket.crn.view;

import com.app.base.widget.FlashAnimationView;
import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.annotations.ReactProp;

/**
 * The second form of the rob-ticket speed-up flash, under its own component name; same props as
 * {@link NativeGrabLightningViewManager}.
 */
public class NativeGrabLightningViewManagerV2 extends SimpleViewManager<FlashAnimationView> {

    @Override
    public String getName() {
        return "NativeGrabLightningViewV2";
    }

    @Override
    public FlashAnimationView createViewInstance(ThemedReactContext themedReactContext) {
        return new FlashAnimationView(themedReactContext);
    }

    @ReactProp(name = "isOpenAnim")
    public void setIsOpenAnim(FlashAnimationView view, boolean isOpen) {
        if (isOpen) {
            view.startAnimation();
        } else {
            view.cancelAnimation();
        }
    }

    @ReactProp(name = "flashPadding")
    public void setFlashPadding(FlashAnimationView view, int padding) {
        view.setFlashPadding(padding);
    }
}
