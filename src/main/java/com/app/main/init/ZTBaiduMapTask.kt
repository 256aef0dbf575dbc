/*
 * Calls the map util's SDK init with no arguments; the application passed in is unused.
 */
package com.app.main.init

import android.app.Application
import com.app.base.init.InitTask
import ctrip.android.map.baidu.CBaiduMapUtil

/**
 * 描述：百度地图 SDK 初始化（隐私同意状态已由 CTLocationTask 设置）
 */
object ZTBaiduMapTask : InitTask() {
    override fun init(app: Application) {
        CBaiduMapUtil.initBaiduSdk()
    }
}
