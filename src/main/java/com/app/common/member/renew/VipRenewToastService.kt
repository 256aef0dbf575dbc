/*
 * Singleton that asks the "getVipRenewToastInfo" service for VIP renewal prompt info and delivers
 * the parsed MemberRenewInfo to the caller's callback. @JvmOverloads gives Java callers an
 * overload without fromPage, which then defaults to 1.
 */
package com.app.common.member.renew

import com.app.base.business.ZTCallbackBase
import com.app.common.member.model.MemberRenewInfo
import com.app.jsc.ZTService
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.tencent.matrix.trace.core.AppMethodBeat

/**
 * VIP续费提示
 */
object VipRenewToastService {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    /**
     * 向服务端获取VIP续费提示信息
     *
     * @param fromPage 来源页面，默认1
     * @param callback 请求回调
     * @return 请求返回值
     */
    @JvmOverloads
    fun queryRenewToastInfo(fromPage: Int = 1, callback: ZTCallbackBase<MemberRenewInfo>): Long {
        // A redirect must return a boxed Long, which then replaces the request's return value.
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any>(fromPage, callback),
            this,
            changeQuickRedirect,
            false,
            21089,
            arrayOf<Class<*>>(Integer.TYPE, ZTCallbackBase::class.java),
            java.lang.Long.TYPE
        )
        if (result.isSupported) {
            return result.result as Long
        }
        AppMethodBeat.i(57104)
        // The value from call is returned unchanged. The apply block closes the trace mark once
        // the request is started, before returning.
        return ZTService.build("18758", "getVipRenewToastInfo")
            .addParam("fromPage", fromPage)
            .call(callback).apply {
                AppMethodBeat.o(57104)
            }
    }
}
