package ctrip.android.pay.view.viewmodel;

import java.io.Serializable;

/**
 * Marks left by the last submit of a payment; a new submit starts from a fresh one.
 */
public class PayResultMarkModel implements Serializable {
}
