package ctrip.android.pay.view.viewmodel.thirdpay;

import java.io.Serializable;

/**
 * The third-party pay way chosen (payType its pay type flag).
 */
public class ThirdPayViewModel implements Serializable {
    public int payType;
}
