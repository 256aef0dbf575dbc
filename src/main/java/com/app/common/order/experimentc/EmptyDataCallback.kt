/*
 * Receives the empty-data result, stores it on the view model's shared order wrapper and pushes
 * that wrapper into a MediatorLiveData for observers of the order state.
 */
package com.app.common.order.experimentc

import androidx.lifecycle.MediatorLiveData
import com.app.common.order.experimentc.model.OrderCState
import com.app.common.order.model.EmptyData
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.tencent.matrix.trace.core.AppMethodBeat
import kotlin.jvm.internal.Lambda

internal class EmptyDataCallback(private val thisApply: MediatorLiveData<OrderCState>, private val viewModel: OrderCViewModel) : Lambda<Unit>(1), (EmptyData?) -> Unit {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun invoke(data: EmptyData?) {
        if (PatchProxy.proxy(arrayOf<Any?>(data), this, changeQuickRedirect, false, 21670,
                        arrayOf<Class<*>>(EmptyData::class.java), Void.TYPE).isSupported) {
            return
        }
        AppMethodBeat.i(64714)
        // apply returns the wrapper itself, so the LiveData receives the mutated object; status 2
        // marks this case, the weather callback writes 1, and null data is stored unchanged.
        thisApply.value = viewModel.mOrderWrapper.apply {
            status = 2
            emptyData = data
        }
        AppMethodBeat.o(64714)
    }
}
