/*
 * Plain holder with public fields; the strings and the amount start non-null, while
 * lastGuranteeDay starts null.
 */
package ctrip.android.pay.business.viewmodel;

import java.util.Calendar;

import ctrip.business.handle.PriceType;

/**
 * The order as the card checks see it.
 */
public class PayOrderModel {
    public long orderID;
    public String requestID = "";
    public int busType;
    public int useEType;
    public PriceType mainOrderAmount = new PriceType();
    public String mainCurrency = "";
    public Calendar lastGuranteeDay;
    public String payToken = "";
}
