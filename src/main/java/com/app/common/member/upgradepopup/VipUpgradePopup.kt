/*
 * Entry point for the home VIP upgrade popup. For a logged-in user it requests popup info with
 * type 0. A non-null result starts the background image load, and the image listener then queues
 * the dialog, so a popup appears only after its background has loaded. The request callback is
 * bound to the given lifecycle, and errors are dropped without feedback.
 */
package com.app.common.member.upgradepopup

import android.content.Context
import androidx.lifecycle.Lifecycle
import com.app.base.business.ServiceCallback
import com.app.base.business.TZError
import com.app.base.login.ZTLoginManager
import com.app.common.member.upgrade.model.HomeVipUpgradePopInfo
import com.app.jsc.ZTService
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.tencent.matrix.trace.core.AppMethodBeat
import ctrip.business.imageloader.CtripImageLoader

/**
 * 会员升级弹窗
 */
object VipUpgradePopup {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    /**
     * 检查是否需要展示，仅登录用户请求
     *
     * @param lifecycle 请求回调绑定的生命周期
     */
    @JvmStatic
    fun checkAndShowUpgradePopup(lifecycle: Lifecycle, context: Context) {
        // Because the method is static, PatchProxy gets a null receiver and true for the static
        // flag.
        if (PatchProxy.proxy(
                arrayOf<Any>(lifecycle, context),
                null,
                changeQuickRedirect,
                true,
                21092,
                arrayOf<Class<*>>(Lifecycle::class.java, Context::class.java),
                Void.TYPE
            ).isSupported
        ) return
        AppMethodBeat.i(64291)
        // Logged-out users return early, and the trace exit is still recorded on this path.
        if (!ZTLoginManager.isLogined()) {
            AppMethodBeat.o(64291)
            return
        }
        ZTService.build("18758", "getVipPopUpInfo")
            .addParam("type", 0)
            .call(object : ServiceCallback<HomeVipUpgradePopInfo>(lifecycle) {
                // A null body leaves the popup unshown.
                override fun onSuccess(info: HomeVipUpgradePopInfo?) {
                    AppMethodBeat.i(86143)
                    if (null != info) {
                        loadPopupBackground(info, context)
                    }
                    AppMethodBeat.o(86143)
                }

                // Failures are ignored, with no popup and no retry.
                override fun onError(error: TZError?) {}
            })
        AppMethodBeat.o(64291)
    }

    /**
     * Only starts the bitmap load; the dialog is shown later from
     * UpgradePopupImageListener.onLoadingComplete.
     */
    private fun loadPopupBackground(info: HomeVipUpgradePopInfo, context: Context) {
        if (PatchProxy.proxy(
                arrayOf<Any>(info, context),
                this,
                changeQuickRedirect,
                false,
                21093,
                arrayOf<Class<*>>(HomeVipUpgradePopInfo::class.java, Context::class.java),
                Void.TYPE
            ).isSupported
        ) return
        AppMethodBeat.i(64296)
        CtripImageLoader.getInstance()
            .loadBitmap(info.backGroundUrl, UpgradePopupImageListener(info, context))
        AppMethodBeat.o(64296)
    }
}
