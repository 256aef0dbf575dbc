/*
 * Suspend function object bound to an OrderCViewModel; invoking it runs that view model's
 * requestEmpty within the caller's coroutine and returns what it produces, unless the patch proxy
 * supplies a result first.
 */
package com.app.common.order.experimentc

import com.app.common.order.model.EmptyData
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.tencent.matrix.trace.core.AppMethodBeat
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Bound reference to [OrderCViewModel.requestEmpty].
 */
internal class RequestEmptyRef(receiver: Any): FunctionReferenceImpl(1, receiver, OrderCViewModel::class.java, "requestEmpty", "requestEmpty(Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0), suspend () -> Any? {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override suspend fun invoke(): Any? {
        // receiver must be an OrderCViewModel, otherwise this cast throws ClassCastException
        // before anything runs.
        val ref = (receiver as OrderCViewModel)::requestEmpty
        return suspendCoroutineUninterceptedOrReturn { continuation ->
        val result = PatchProxy.proxy(arrayOf<Any?>(continuation), this, changeQuickRedirect, false, 21668,
                arrayOf<Class<*>>(Continuation::class.java), Any::class.java)
        if (result.isSupported) {
            return@suspendCoroutineUninterceptedOrReturn result.result
        }
        AppMethodBeat.i(120988)
        // Starts requestEmpty on the same continuation; it returns either the final value or
        // COROUTINE_SUSPENDED, and passing that through makes the caller suspend until
        // requestEmpty resumes it.
        val o = ref.startCoroutineUninterceptedOrReturn(continuation)
        AppMethodBeat.o(120988)
        o
        }
    }
}
