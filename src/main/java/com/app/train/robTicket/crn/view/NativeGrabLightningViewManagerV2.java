package com.app.train.robTicket.crn.view;

/**
 * The second form of the rob-ticket speed-up flash, under its own component name; same props as
 * {@link NativeGrabLightningViewManager}.
 */
public class NativeGrabLightningViewManagerV2 extends NativeGrabLightningViewManager {

    @Override
    public String getName() {
        return "NativeGrabLightningViewV2";
    }
}
