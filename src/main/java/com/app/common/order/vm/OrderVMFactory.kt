/*
 * Builds OrderViewModel instances for ViewModelProvider. Every view model from one factory shares
 * the OrderDataSourceImpl created when the factory is constructed. Each create call first lets the
 * Robust PatchProxy supply a result. Otherwise it wraps the shared data source in a new
 * OrderViewModel and casts it to the requested type.
 */
package com.app.common.order.vm

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.tencent.matrix.trace.core.AppMethodBeat

class OrderVMFactory : ViewModelProvider.Factory {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Created once in init, so all view models handed out by this factory read and write the same
     * data source.
     */
    val dataSource: OrderDataSourceImpl

    init {
        AppMethodBeat.i(56388)
        this.dataSource = OrderDataSourceImpl()
        AppMethodBeat.o(56388)
    }

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val patchProxyResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(modelClass), this, changeQuickRedirect, false, 22698, arrayOf<Class<*>>(Class::class.java), ViewModel::class.java)
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result as T
        } else {
            AppMethodBeat.i(56395)
            val model = OrderViewModel(dataSource)
            AppMethodBeat.o(56395)
            return model as T
        }
    }
}
