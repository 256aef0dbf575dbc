/*
 * An init task whose init does nothing with the application.
 */
package com.app.main.init

import android.app.Application
import com.app.base.init.InitTask

/**
 * 描述：桌面快捷方式（快捷方式入口由 IntentFilterRouterActivity 处理，本版本不下发动态快捷方式）
 */
object ShortcutTask : InitTask() {
    override fun init(app: Application) {
    }
}
