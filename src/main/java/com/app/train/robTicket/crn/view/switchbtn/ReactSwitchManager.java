package com.app.train.robTicket.crn.view.switchbtn;

import com.app.base.uc.SwitchButton;
import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.annotations.ReactProp;

/**
 * The app's on/off switch for React Native pages of the rob-ticket flow: "value" sets its state,
 * "disabled" stops the user changing it.
 */
public class ReactSwitchManager extends SimpleViewManager<SwitchButton> {

    @Override
    public String getName() {
        return "ZTReactSwitch";
    }

    @Override
    public SwitchButton createViewInstance(ThemedReactContext themedReactContext) {
        return new SwitchButton(themedReactContext);
    }

    @ReactProp(name = "value")
    public void setValue(SwitchButton view, boolean on) {
        view.setChecked(on);
    }

    @ReactProp(name = "disabled")
    public void setDisabled(SwitchButton view, boolean disabled) {
        view.setEnabled(!disabled);
    }
}
