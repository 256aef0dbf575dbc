package com.app.base.utils;

public class TextViewSpanUtil {

    // TODO method handleNumberInPriceInfo(String,int)  // CouponReceiveDialog.java:259 TextViewSpanUtil.handleNumberInPriceInfo(couponPackageModel.getLeftTitle(), 24));
    // TODO method handleNumberInPriceInfo(String,int)  // CouponReceiveDialog.java:259 TextViewSpanUtil.handleNumberInPriceInfo(couponPackageModel.getLeftTitle(), 24));
    // TODO method handleNumberInPriceInfo(String,int)  // CouponReceiveDialog.java:259 TextViewSpanUtil.handleNumberInPriceInfo(couponPackageModel.getLeftTitle(), 24));
    // TODO method handleNumberInPriceInfo(String,int)  // CouponReceiveDialog.java:259 TextViewSpanUtil.handleNumberInPriceInfo(couponPackageModel.getLeftTitle(), 24));
}
