/*
 * Turns off quick-click detection for a view, replacing any trace data already bound to it.
 */
package ctrip.foundation.collect.app.notrace

import android.view.View

/**
 * 控件关闭快速点击检测
 */
fun View.disableQuickClickDetect() : View {
    NoTraceHelper.bindTraceData(this).apply {
        put(NoTraceHelper.CUSTOM_DISABLE_QUICK_CLICK, "true")
    }
    return this
}
