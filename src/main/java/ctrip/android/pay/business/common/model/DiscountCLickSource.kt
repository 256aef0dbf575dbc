package ctrip.android.pay.business.common.model

/**
 * Click sources are plain Int codes from 1 to 4, with no zero value.
 */
object DiscountCLickSource {
    //点击支付方式弹框
    const val clickPayTypeDialog = 1  //点击支付方式弹框
    const val clickDiscount = 2  //点击优惠
    const val clickRecommend = 3  //点击推荐支付方式
    const val buSelectCoupon = 4  //本地选券
}
