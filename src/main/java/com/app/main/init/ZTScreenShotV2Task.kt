/*
 * Registers three screenshot handlers with the shared route manager during init.
 */
package com.app.main.init

import android.app.Application
import app.route.RouteManager
import com.app.base.init.InitTask
import com.app.common.support.capture.CommonScreenShotObserver
import com.app.common.support.capture.H5ScreenshotHandler
import com.app.hotel.container.HotelActivityHandler

/**
 * 描述：截屏监听（注册截屏处理器：酒店模块的页面、H5页面先处理，其余页面给通用截屏预览）
 */
object ZTScreenShotV2Task : InitTask() {
    override fun init(app: Application) {
        // They are registered in this order: the hotel handler, then the H5 handler, then the
        // common observer, so moving a line changes the order they are added in.
        RouteManager.getInstance().register(HotelActivityHandler())
        RouteManager.getInstance().register(H5ScreenshotHandler())
        RouteManager.getInstance().register(CommonScreenShotObserver())
    }
}
