package ctrip.android.pay.business.utils

import com.alibaba.fastjson.JSON
import ctrip.android.pay.foundation.server.model.CouponBackExtendModel
import ctrip.android.pay.foundation.server.model.PDiscountInformationModel

/**
 * 优惠券工具：后返（支付后返还）类优惠的扩展数据解析与判断
 */
object PayCouponUtil {

    /**
     * True for a back-return discount (one with back-return data whose estimated value is known):
     * nothing is taken off the amount now, so its worth is the estimated value rather than
     * discountAmount.
     */
    @JvmStatic
    fun isNotNeedCalculate(discount: PDiscountInformationModel?): Boolean {
        if (discount == null || discount.couponBackExtend.isNullOrEmpty()) return false
        return discount.couponBackExtendModel?.estimatedValue != null
    }

    /** Parses the back-return JSON text; the callback hears whether it parsed and the model. */
    @JvmStatic
    fun parseCouponBackExtend(couponBackExtend: String?, callback: (Boolean, CouponBackExtendModel?) -> Unit) {
        if (couponBackExtend.isNullOrEmpty()) {
            callback(false, null)
            return
        }
        val model = try {
            JSON.parseObject(couponBackExtend, CouponBackExtendModel::class.java)
        } catch (e: Exception) {
            null
        }
        callback(model != null, model)
    }
}
