/*
 * Builds the order page's header view, places it full width below the status bar, and passes
 * weather data and a sale type on to it. provideView creates the view through createHeaderView,
 * and generateLayoutParams sets where the container places it. onPageFirstShow publishes the
 * module only after a view exists. setData and showTopActionView reach the view through getMViewer
 * and do nothing while it is null. The module has no repository.
 */
package com.app.common.order.moduleimpl

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.app.base.BaseApplication
import com.app.base.home.module.ModuleManager
import com.app.base.home.module.ModuleRepository
import com.app.base.utils.StatusBarUtil
import com.app.common.order.OrderModuleManager
import com.app.common.order.model.OrderWeatherModel
import com.app.common.order.widget.header.OrderHeaderView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.tencent.matrix.trace.core.AppMethodBeat

class OrderHeaderModule : ModuleManager<View, ModuleRepository>() {
    companion object {
        /**
         * Each method first hands its arguments to PatchProxy.proxy with this field; when the
         * result reports isSupported, the method returns that result and skips its own body.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
    override fun generateLayoutParams(): ViewGroup.LayoutParams {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 22500, arrayOf<Class<*>?>(), ViewGroup.LayoutParams::class.java)
        if (result.isSupported) {
            return result.result as ViewGroup.LayoutParams
        }
        // AppMethodBeat.i and AppMethodBeat.o bracket the body with the same id, so any new return
        // placed after i needs a matching o.
        AppMethodBeat.i(86959)
        val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        params.leftMargin = OrderModuleManager.spacing20
        params.rightMargin = OrderModuleManager.spacing16
        //状态栏高度特殊处理
        params.topMargin = StatusBarUtil.getStatusBarHeight(BaseApplication.getApp()) + OrderModuleManager.spacing8
        AppMethodBeat.o(86959)
        return params
    }

    override fun onPageFirstShow() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 22501, arrayOf<Class<*>?>(), Void.TYPE).isSupported) {
            return
        }
        AppMethodBeat.i(86964)
        super.onPageFirstShow()
        // provideView can yield null when a redirect returns null, so the module is published only
        // when a view was actually created.
        if (this.getMViewer() != null) {
            this.publishToContainer()
        }
        AppMethodBeat.o(86964)
    }

    override fun providerRepository(): ModuleRepository? {
        // The module has no repository, and this method returns null without the PatchProxy check
        // used elsewhere.
        return null
    }

    override fun provideView(context: Context): View? {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(context), this, changeQuickRedirect, false, 22504, arrayOf<Class<*>?>(Context::class.java), View::class.java)
        if (result.isSupported) {
            return result.result as View?
        }
        AppMethodBeat.i(86979)
        val view = this.createHeaderView(context)
        AppMethodBeat.o(86979)
        return view
    }

    fun setData(data: OrderWeatherModel?) {
        if (PatchProxy.proxy(arrayOf<Any?>(data), this, changeQuickRedirect, false, 22502, arrayOf<Class<*>?>(OrderWeatherModel::class.java), Void.TYPE).isSupported) {
            return
        }
        AppMethodBeat.i(86969)
        // The data is not stored, so a call made before the view exists is dropped and is not
        // replayed once the view appears.
        val view = getMViewer() as OrderHeaderView?
        view?.setData(data)
        AppMethodBeat.o(86969)
    }

    fun showTopActionView(saleType: Int) {
        if (PatchProxy.proxy(arrayOf<Any?>(saleType), this, changeQuickRedirect, false, 22503, arrayOf<Class<*>?>(Int::class.javaPrimitiveType), Void.TYPE).isSupported) {
            return
        }
        AppMethodBeat.i(86978)
        // Like setData, this does nothing until the viewer exists, and the sale type is not kept
        // for later.
        val view = getMViewer() as OrderHeaderView?
        view?.showShareAndSubscribe(saleType)
        AppMethodBeat.o(86978)
    }

    fun createHeaderView(context: Context) : OrderHeaderView? {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(context), this, changeQuickRedirect, false, 22499, arrayOf<Class<*>?>(Context::class.java), OrderHeaderView::class.java)
        if (result.isSupported) {
            return result.result as OrderHeaderView?
        }
        AppMethodBeat.i(86952)
        val view = OrderHeaderView(context)
        // The view is made visible explicitly as soon as it is created.
        view.visibility = View.VISIBLE
        AppMethodBeat.o(86952)
        return view
    }
}
