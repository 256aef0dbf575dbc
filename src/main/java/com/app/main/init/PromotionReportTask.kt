package com.app.main.init

import android.app.Application
import com.app.base.init.InitTask
import com.app.base.promotion.channel.SubChannelManager

/**
 * 描述：推广渠道信息
 */
object PromotionReportTask : InitTask() {
    /**
     * Resolves and stores the sub-channel once (a stored one is kept), so the activation report
     * sent after the client id carries it.
     */
    override fun init(app: Application) {
        SubChannelManager.handle()
    }
}
