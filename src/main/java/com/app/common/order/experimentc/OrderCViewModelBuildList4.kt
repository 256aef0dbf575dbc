/*
 * Callback for a BizProduct that passes the BizOrder captured at construction to set_bizOrder.
 * Every product it is applied to shares that one order instance.
 */
package com.app.common.order.experimentc

import com.app.common.order.experimentc.model.BizOrder
import com.app.common.order.experimentc.model.BizProduct
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

class OrderCViewModelBuildList4 constructor(private val orderData: BizOrder) : Lambda<Unit>(1), Function1<BizProduct, Unit> {

    override operator fun invoke(it: BizProduct) {
        it.set_bizOrder(orderData)
    }
}
