package ctrip.android.pay.foundation.http.model;

import java.io.Serializable;

import ctrip.android.pay.foundation.server.model.CouponBackExtendModel;

/**
 * A discount the pay service offers on a pay way: its title and type, the text shown for the
 * changed amount, and for cash-back coupons the coupon page.
 */
public class PayDiscountInfo implements Serializable {
    public String discountTitle;
    public Integer discountType;
    public String amountChangeText;
    public CouponBackExtendModel couponBackExtendModel;
    public long discountAmount;
}
