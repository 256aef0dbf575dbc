/*
 * Suspend function object holding an OrderCViewModel that, when invoked, runs its requestWeather
 * in the caller's coroutine; a supported patch proxy result replaces that call.
 */
package com.app.common.order.experimentc

import com.app.common.order.model.OrderWeatherModel
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.tencent.matrix.trace.core.AppMethodBeat
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Bound reference to [OrderCViewModel.requestWeather].
 */
internal class RequestWeatherRef(receiver: Any) : FunctionReferenceImpl(1, receiver, OrderCViewModel::class.java, "requestWeather", "requestWeather(Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0), suspend () -> Any? {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override suspend fun invoke(): Any? {
        val ref = (receiver as OrderCViewModel)::requestWeather
        return suspendCoroutineUninterceptedOrReturn { continuation ->
        val result = PatchProxy.proxy(arrayOf<Any?>(continuation), this, changeQuickRedirect, false, 21672,
                arrayOf<Class<*>>(Continuation::class.java), Any::class.java)
        // The proxy's own result is returned straight from the suspend block, so requestWeather is
        // not started at all.
        if (result.isSupported) {
            return@suspendCoroutineUninterceptedOrReturn result.result
        }
        AppMethodBeat.i(107636)
        // Runs requestWeather directly on the caller's continuation without dispatching; a
        // COROUTINE_SUSPENDED return lets the outer block suspend, and requestWeather later
        // resumes the caller itself.
        val o = ref.startCoroutineUninterceptedOrReturn(continuation)
        AppMethodBeat.o(107636)
        o
        }
    }
}
