package ctrip.android.pay.business.viewmodel;

import java.io.Serializable;

/**
 * The pay service's answer to a submit: payStatusBitMap 2 means paid in real time.
 */
public class PayResult implements Serializable {
    public int payStatusBitMap;
}
