package ctrip.android.pay.foundation.server.service

import ctrip.android.pay.foundation.server.model.FncCouponInfoModel
import ctrip.business.CtripBusinessBean
import ctrip.business.handle.PriceType

/**
 * Take-spend stage query: the order, the balance to split into stages, the stage count chosen,
 * and how to calculate (NORMAL, or COUPON with the coupons and changed term).
 */
class CommonQueryStageRequest : CtripBusinessBean() {
    @JvmField
    var businessEType: Int = 0

    @JvmField
    var requestID: String? = ""

    @JvmField
    var orderID: Long = 0

    @JvmField
    var orderDesc: String? = ""

    @JvmField
    var payCurrency: String? = ""

    @JvmField
    var payBalance: PriceType? = null

    @JvmField
    var payType: Int = 0

    @JvmField
    var qunarExtendInfo: String? = ""

    @JvmField
    var stageCount: Int = 0

    @JvmField
    var payToken: String? = ""

    @JvmField
    var calType: String? = ""

    @JvmField
    var changeTerm: Int = 0

    @JvmField
    var couponInfoList: ArrayList<FncCouponInfoModel>? = null
}
