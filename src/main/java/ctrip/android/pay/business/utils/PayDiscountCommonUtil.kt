/*
 * Prepares discount entries for display order. It attaches parsed back-extend data to a discount,
 * picks the amount to rank it by, and sorts a list by level and then by amount. getSortAmount
 * reads couponBackExtendModel for some coupons, and that field is only filled by
 * parseDiscountBackExtend.
 */
package ctrip.android.pay.business.utils

import com.tencent.matrix.trace.core.AppMethodBeat
import ctrip.android.pay.foundation.server.model.PDiscountInformationModel

/**
 * @Description 优惠信息解析、排序相关
 */
object PayDiscountCommonUtil {
    /**
     * 提供排序所需金额
     * @param discount
     */
    fun getSortAmount(discount: PDiscountInformationModel?): Long {
        AppMethodBeat.i(170363)
        // Coupons for which isNotNeedCalculate holds are ranked by their estimated back value, and
        // the others by discountAmount. A null discount or a missing value gives 0.
        val result =
            (if (PayCouponUtil.isNotNeedCalculate(discount)) discount?.couponBackExtendModel?.estimatedValue else discount?.discountAmount)
                ?: 0L
        AppMethodBeat.o(170363)
        return result
    }

    /**
     * [PDiscountInformationModel]内嵌的后返扩展数据解析
     * @param discount
     */
    fun parseDiscountBackExtend(discount: PDiscountInformationModel?): PDiscountInformationModel? {
        AppMethodBeat.i(170325)
        // The model is changed in place only when parsing succeeds. On failure the old
        // couponBackExtendModel is kept, and the same instance is returned either way.
        PayCouponUtil.parseCouponBackExtend(discount?.couponBackExtend) { isSucc, backExtendModel ->
            if (isSucc) discount?.couponBackExtendModel = backExtendModel
        }
        AppMethodBeat.o(170325)
        return discount
    }

    /**
     * 优惠券列表排序
     * @param discountInfoList
     */
    fun sortDiscountList(discountInfoList: ArrayList<PDiscountInformationModel>): ArrayList<PDiscountInformationModel> {
        AppMethodBeat.i(170349)
        // The order is ascending by level, then by descending amount through the negated key.
        // Entries (level 1, 500), (level 2, 900) and (level 1, 800) come out as (1, 800), (1,
        // 500), (2, 900). The input list keeps its order, and a new ArrayList is returned.
        discountInfoList.map {
            // Level 0 becomes Int.MAX_VALUE so unlevelled discounts sort last. This mutates the
            // caller's items permanently.
            if (it.discountLevel == 0) it.discountLevel = Int.MAX_VALUE
            it
        }.sortedWith(
            compareBy(
                { it.discountLevel },
                { -PayDiscountCommonUtil.getSortAmount(it) })
        ).let {
            AppMethodBeat.o(170349)
            return ArrayList(it)
        }
    }
}
