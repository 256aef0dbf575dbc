package com.app.common.order.moduleimpl

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.app.base.home.module.ModuleManager
import com.app.base.home.module.ModuleRepository
import com.app.common.order.OrderModuleManager
import com.app.common.order.widget.entrance.OrderEntranceView

/**
 * 订单页分类入口模块：the row of order categories built from the "orderB_header_config" config.
 */
class OrderEntranceModule : ModuleManager<View, ModuleRepository>() {

    override fun generateLayoutParams(): ViewGroup.LayoutParams {
        val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val manager = OrderModuleManager
        params.topMargin = manager.getSpacing8()
        params.leftMargin = manager.getSpacing12()
        params.rightMargin = manager.getSpacing12()
        return params
    }

    override fun onPageFirstShow() {
        super.onPageFirstShow()
        if (this.getMViewer() != null) {
            this.publishToContainer()
        }
    }

    /**
     * The categories are read again on each show, so a config that arrived later is used.
     */
    override fun onPageShow() {
        super.onPageShow()
        val view = getMViewer() as OrderEntranceView?
        view?.setData()
    }

    /**
     * The entrance has no repository; its items come from the config.
     */
    override fun providerRepository(): ModuleRepository? {
        return null
    }

    override fun provideView(context: Context): View? {
        return OrderEntranceView(context)
    }
}
