/*
 * Its init has no body, so the task only takes a place in the list.
 */
package com.app.main.init

import android.app.Application
import com.app.base.init.InitTask

/**
 * 描述：意见反馈（入口由截屏浮层按需打开 FeedbackManager，启动时无需准备）
 */
object ZTFeedbackTask : InitTask() {
    override fun init(app: Application) {
    }
}
