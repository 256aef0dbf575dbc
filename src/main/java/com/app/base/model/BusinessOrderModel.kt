/*
 * Models an order query reply: a result code, a message and an optional list of order items, all
 * serializable together. equals, hashCode and toString are written out by hand. Each one first
 * defers to the patch proxy and otherwise runs plain field-by-field logic between method-trace
 * enter and exit marks. List equality calls BusinessOrderItemModel.equals on each element, so two
 * replies compare equal when their items have the same order numbers in the same order.
 */
package com.app.base.model

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.tencent.matrix.trace.core.AppMethodBeat

import java.io.Serializable

data class BusinessOrderModel(
    var resultCode: Int = 0,
    var resultMessage: String? = null,
    var orderList: List<BusinessOrderItemModel>? = null,
) : Serializable {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun equals(other: Any?): Boolean {
        val proxyResult: PatchProxyResult = PatchProxy.proxy(arrayOf(other), this, changeQuickRedirect, false, 7132, arrayOf(Any::class.java), Boolean::class.javaPrimitiveType)
        if (proxyResult.isSupported) {
            return proxyResult.result as Boolean
        } else {
            AppMethodBeat.i(209998);
            if (this === other) {
                AppMethodBeat.o(209998);
                return true
            }
            if (other !is BusinessOrderModel) {
                AppMethodBeat.o(209998);
                return false
            }
            // Fields are compared one at a time, and the trace mark is closed before each early
            // return so enter and exit stay paired.
            if (resultCode != other.resultCode) {
                AppMethodBeat.o(209998);
                return false
            }
            if (resultMessage != other.resultMessage) {
                AppMethodBeat.o(209998);
                return false
            }
            val areEqual = orderList == other.orderList
            AppMethodBeat.o(209998);
            return areEqual

        }

    }

    override fun hashCode(): Int {
        val proxyResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 7131, arrayOf<Class<*>>(), Int::class.javaPrimitiveType)
        if (proxyResult.isSupported) {
            return proxyResult.result as Int
        } else {
            AppMethodBeat.i(209997);
            // The hash folds the fields with a multiplier of 31. For resultCode 2 with a null
            // message and a null list, the result goes 2, then 62, then 1922.
            var result = resultCode
            result = 31 * result + (resultMessage?.hashCode() ?: 0)
            result = 31 * result + (orderList?.hashCode() ?: 0)
            AppMethodBeat.o(209997);
            return result

        }

    }

    override fun toString(): String {
        val proxyResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 7130, arrayOf<Class<*>>(), String::class.java)
        if (proxyResult.isSupported) {
            return proxyResult.result as String
        } else {
            AppMethodBeat.i(209996);
            // Printing orderList calls toString on each item in the list.
            var result = "BusinessOrderModel(resultCode=$resultCode, resultMessage=$resultMessage, orderList=$orderList)"
            AppMethodBeat.o(209996);
            return result
        }

    }
}
