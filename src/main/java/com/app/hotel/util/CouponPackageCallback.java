package com.app.hotel.util;

public interface CouponPackageCallback {

    // TODO method onButtonClick(CouponTipPackage)  // CouponTipDialog.java:155 listener.onButtonClick(couponTipPackage);

    // TODO method onClose()  // CouponTipDialog.java:214 listener.onClose();

    // TODO method onReceiveCoupon(CouponTipPackage)  // CouponReceiveDialog.java:163 listener.onReceiveCoupon(couponTipPackage);

    // TODO method onButtonClick(CouponTipPackage)  // CouponTipDialog.java:155 listener.onButtonClick(couponTipPackage);

    // TODO method onClose()  // CouponTipDialog.java:214 listener.onClose();

    // TODO method onReceiveCoupon(CouponTipPackage)  // CouponReceiveDialog.java:163 listener.onReceiveCoupon(couponTipPackage);
    // TODO method onButtonClick(CouponTipPackage)  // CouponTipDialog.java:155 listener.onButtonClick(couponTipPackage);

    // TODO method onClose()  // CouponTipDialog.java:214 listener.onClose();

    // TODO method onReceiveCoupon(CouponTipPackage)  // CouponReceiveDialog.java:163 listener.onReceiveCoupon(couponTipPackage);
    // TODO method onButtonClick(CouponTipPackage)  // CouponTipDialog.java:155 listener.onButtonClick(couponTipPackage);

    // TODO method onClose()  // CouponTipDialog.java:214 listener.onClose();

    // TODO method onReceiveCoupon(CouponTipPackage)  // CouponReceiveDialog.java:163 listener.onReceiveCoupon(couponTipPackage);
}
