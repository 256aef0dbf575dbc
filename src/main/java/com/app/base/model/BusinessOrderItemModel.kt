/*
 * Holds one order number as a serializable data model whose equality, hash and string form depend
 * on orderNumber alone. Each override first asks the patch proxy whether a patch takes over the
 * call and returns the patch's result if so. Otherwise it runs the plain logic between matching
 * method-trace enter and exit marks, and every return path closes its mark.
 */
package com.app.base.model

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.tencent.matrix.trace.core.AppMethodBeat

import java.io.Serializable

data class BusinessOrderItemModel(
    var orderNumber: String? = null,
) : Serializable {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun equals(other: Any?): Boolean {
        val proxyResult: PatchProxyResult = PatchProxy.proxy(arrayOf(other), this, changeQuickRedirect, false, 7127, arrayOf(Any::class.java), Boolean::class.javaPrimitiveType)
        if (proxyResult.isSupported) {
            return proxyResult.result as Boolean
        } else {
            AppMethodBeat.i(118544);
            if (this === other) {
                AppMethodBeat.o(118544);
                return true
            }
            if (other !is BusinessOrderItemModel) {
                AppMethodBeat.o(118544);
                return false
            }
            // Two items with orderNumber "A" are equal. So are two items whose orderNumber is
            // null, because == on nullable strings treats null == null as true.
            val areEqual = orderNumber == other.orderNumber
            AppMethodBeat.o(118544);
            return areEqual

        }

    }

    override fun hashCode(): Int {
        val proxyResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 7126, arrayOf<Class<*>>(), Int::class.javaPrimitiveType)
        if (proxyResult.isSupported) {
            return proxyResult.result as Int
        } else {
            AppMethodBeat.i(118533);
            // A null number hashes to 0, which keeps this consistent with equals treating two null
            // order numbers as equal.
            var result = orderNumber?.hashCode() ?: 0
            AppMethodBeat.o(118533);
            return result
        }

    }

    override fun toString(): String {
        val proxyResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 7125, arrayOf<Class<*>>(), String::class.java)
        if (proxyResult.isSupported) {
            return proxyResult.result as String
        } else {
            AppMethodBeat.i(118527);
            var result = "BusinessOrderItemModel(orderNumber=$orderNumber)"
            AppMethodBeat.o(118527);
            return result
        }

    }
}
