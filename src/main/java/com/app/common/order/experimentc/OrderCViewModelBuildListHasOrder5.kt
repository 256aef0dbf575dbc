/*
 * Links a scenic spot ticket to the captured BizOrder and nothing more. No add-calendar flag is
 * set here, unlike the variants that have departure times.
 */
package com.app.common.order.experimentc

import com.app.common.order.experimentc.model.BizOrder
import com.app.common.order.experimentc.model.ScenicSpotTicket
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

class OrderCViewModelBuildListHasOrder5 constructor(private val orderData: BizOrder) : Lambda<Unit>(1), Function1<ScenicSpotTicket, Unit> {

    override operator fun invoke(bottom: ScenicSpotTicket) {
        bottom.apply {
            set_bizOrder(orderData)
        }
    }
}
