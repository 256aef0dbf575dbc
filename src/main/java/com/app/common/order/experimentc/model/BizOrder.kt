/*
 * Holds a serializable, mutable order record: category, id, start time, target URL, basic ticket
 * info, and lists of quick links and tickets, all nullable. toString, hashCode and equals first
 * offer the call to PatchProxy through changeQuickRedirect and use its result when it is
 * supported. Otherwise they compute the value from all seven fields between matching
 * AppMethodBeat.i and o calls. Equality and hashing reach into OrderQuickLink, TicketBasicInfo and
 * Ticket, so the equals and hashCode of those types decide how two orders compare.
 */
package com.app.common.order.experimentc.model

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.tencent.matrix.trace.core.AppMethodBeat

import java.io.Serializable

data class BizOrder(
    var orderCategory: String? = null,
    var orderId: String? = null,
    var orderQuickLinkList: List<OrderQuickLink>? = null,
    var orderStartTime: String? = null,
    var orderTargetUrl: String? = null,
    var ticketBasicInfo: TicketBasicInfo? = null,
    var ticketList: List<Ticket>? = null
) : Serializable {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun toString(): String {
        var patchProxyResult = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 21835, arrayOf<Class<*>>(), String::class.java)
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result as String
        }
        AppMethodBeat.i(86903)
        // Nested objects and lists print through their own toString, so the length of this string
        // grows with the ticket and quick-link lists.
        val string = "BizOrder(orderCategory=$orderCategory, orderId=$orderId, orderQuickLinkList=$orderQuickLinkList, orderStartTime=$orderStartTime, orderTargetUrl=$orderTargetUrl, ticketBasicInfo=$ticketBasicInfo, ticketList=$ticketList)"
        AppMethodBeat.o(86903)
        return string
    }

    override fun hashCode(): Int {
        var patchProxyResult = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 21836, arrayOf<Class<*>>(), Integer.TYPE)
        return if (patchProxyResult.isSupported) {
            patchProxyResult.result as Int
        } else {
            AppMethodBeat.i(86917)
            // The seven fields fold left to right, multiplying by 31 at each step, with null
            // counted as 0. List fields add List.hashCode, which depends on every element in
            // order. With only orderId = "A" set, the result is 65 * 31^5 = 1860894815, since the
            // prefix is 0 and the later fields each add 0.
            val intValue = ((((((((((((orderCategory?.hashCode() ?: 0) * 31) + (orderId?.hashCode() ?: 0)) * 31) + (orderQuickLinkList?.hashCode() ?: 0)) * 31) + (orderStartTime?.hashCode() ?: 0)) * 31) + (orderTargetUrl?.hashCode() ?: 0)) * 31) + (ticketBasicInfo?.hashCode() ?: 0)) * 31) + (ticketList?.hashCode() ?: 0)
            AppMethodBeat.o(86917)
            intValue
        }
    }

    override fun equals(other: Any?): Boolean {
        var patchProxyResult = PatchProxy.proxy(arrayOf<Any?>(other), this, changeQuickRedirect, false, 21837, arrayOf<Class<*>>(Any::class.java), java.lang.Boolean.TYPE)
        return if (patchProxyResult.isSupported) {
            patchProxyResult.result as Boolean
        } else {
            AppMethodBeat.i(86933)
            if (this === other) {
                AppMethodBeat.o(86933)
                return true
            } else if (other !is BizOrder) {
                AppMethodBeat.o(86933)
                return false
            } else if (this.orderCategory != other.orderCategory) {
                AppMethodBeat.o(86933)
                return false
            } else if (this.orderId != other.orderId) {
                AppMethodBeat.o(86933)
                return false
            } else if (this.orderQuickLinkList != other.orderQuickLinkList) {
                AppMethodBeat.o(86933)
                return false
            } else if (this.orderStartTime != other.orderStartTime) {
                AppMethodBeat.o(86933)
                return false
            } else if (this.orderTargetUrl != other.orderTargetUrl) {
                AppMethodBeat.o(86933)
                return false
            } else if (this.ticketBasicInfo != other.ticketBasicInfo) {
                AppMethodBeat.o(86933)
                return false
            } else if (this.ticketList != other.ticketList) {
                AppMethodBeat.o(86933)
                return false
            } else {
                AppMethodBeat.o(86933)
                return true
            }
        }
    }
}
