package com.app.train.robTicket.crn.view;

import com.app.base.widget.FlashAnimationView;
import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.annotations.ReactProp;

/**
 * Shows the rob-ticket speed-up ("lightning") flash to React Native pages: a flash that runs while
 * isOpenAnim is true, inset by flashPadding.
 */
public class NativeGrabLightningViewManager extends SimpleViewManager<FlashAnimationView> {

    @Override
    public String getName() {
        return "NativeGrabLightningView";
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
