package com.app.hotel.util;

import com.app.base.model.coupon.CouponTipPackage;

/**
 * What the coupon dialogs report: the receive button or the action button was pressed on a coupon
 * package, or the dialog was closed. Only onReceive must be given: both buttons receive, and closing does nothing.
 */
public interface CouponPackageCallback {
    void onReceive(CouponTipPackage pack);

    default void onReceiveCoupon(CouponTipPackage pack) {
        onReceive(pack);
    }

    default void onButtonClick(CouponTipPackage pack) {
        onReceive(pack);
    }

    default void onClose() {
    }
}
