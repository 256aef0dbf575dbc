package ctrip.android.pay.verifycomponent.model;

import java.io.Serializable;

import ctrip.android.pay.foundation.viewmodel.PayOrderCommModel;

/**
 * What the caller hands to the set-password flow: the business source, its password token, the
 * extension data, full-screen or half-screen, and the order.
 */
public class PaySetPasswordInitModel implements Serializable {
    public String source = "";
    public String passwordToken = "";
    public String ext = "";
    public boolean fullScreen = false;
    public PayOrderCommModel orderInfo;

    public boolean isFullScreen() {
        return fullScreen;
    }
}
