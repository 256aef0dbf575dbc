/*
 * Singleton factory that a ViewModelProvider uses to construct view models. It builds only
 * HomeTrainQueryViewModel, using BaseApplication.getApp(), and throws IllegalArgumentException for
 * every other class.
 */
package com.app.train.main.mvvm

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.app.base.BaseApplication
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.tencent.matrix.trace.core.AppMethodBeat

/**
 * 用于实例化ViewModel，在使用ViewModelProvider时设置
 */
object ViewModelFactory : ViewModelProvider.NewInstanceFactory() {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val patchResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(modelClass), this, changeQuickRedirect, false, 36826,
            arrayOf<Class<*>>(Class::class.java), ViewModel::class.java)
        if (patchResult.isSupported) {
            return patchResult.result as T
        }
        AppMethodBeat.i(5518)

        // isAssignableFrom also matches requests for a supertype, such as ViewModel itself. The
        // unchecked cast to T relies on this match.
        if (modelClass.isAssignableFrom(HomeTrainQueryViewModel::class.java)) {
            val model = HomeTrainQueryViewModel(BaseApplication.getApp())
            AppMethodBeat.o(5518)
            return model as T
        }
        AppMethodBeat.o(5518)
        throw IllegalArgumentException("Unknown ViewModel class: " + modelClass.name)
    }
}
