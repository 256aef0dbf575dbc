/*
 * Receives the weather result, writes it onto the view model's shared order wrapper and emits that
 * wrapper through a MediatorLiveData, in the same way EmptyDataCallback handles empty data.
 */
package com.app.common.order.experimentc

import androidx.lifecycle.MediatorLiveData
import com.app.common.order.experimentc.model.OrderCState
import com.app.common.order.model.OrderWeatherModel
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.tencent.matrix.trace.core.AppMethodBeat
import kotlin.jvm.internal.Lambda

internal class WeatherCallback(private val thisApply: MediatorLiveData<OrderCState>, private val viewModel: OrderCViewModel) : Lambda<Unit>(1), (OrderWeatherModel?) -> Unit {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun invoke(model: OrderWeatherModel?) {
        if (PatchProxy.proxy(arrayOf<Any?>(model), this, changeQuickRedirect, false, 21674,
                        arrayOf<Class<*>>(OrderWeatherModel::class.java), Void.TYPE).isSupported) {
            return
        }
        AppMethodBeat.i(64244)
        // The wrapper is changed in place and then set as the value; status 1 marks the weather
        // case, and a null model is stored unchanged.
        thisApply.value = viewModel.mOrderWrapper.apply {
            status = 1
            orderWeatherModel = model
        }
        AppMethodBeat.o(64244)
    }
}
