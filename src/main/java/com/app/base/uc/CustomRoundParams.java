package com.app.base.uc;

import ctrip.business.imageloader.RoundParams;

/**
 * Rounded corners for images loaded into dialogs: radius in px, border width and colour.
 */
public class CustomRoundParams extends RoundParams {

    public CustomRoundParams(float radius, float borderWidth, int borderColor) {
        super(radius, borderWidth, borderColor);
    }
}
