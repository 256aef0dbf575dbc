package ctrip.android.pay.verifycomponent.model;

import java.io.Serializable;

/**
 * Experiment switches the password service sends ("A"/"B"): the new fingerprint flow and the
 * number keyboard.
 */
public class PayPasswordABTestModel implements Serializable {
    public String newFingerSwitch = "";
    public String keyboard = "";
}
