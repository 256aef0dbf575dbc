/*
 * Declares the entry for miscellaneous debugging. Unlike the fragment-based entries, it overrides
 * onClickWithReturn to start ZTDebugOtherActivity directly. On a click it checks that the intent
 * resolves before starting the activity, and shows a toast otherwise. Its name, icon and
 * description fields work like those of the other entries.
 */
package com.app.debug.business.impl

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.app.debug.ZTDebugOtherActivity
import com.app.debug.chunk.AbstractDebugChunk
import com.app.debug.logging.showToast
import com.google.auto.service.AutoService

@AutoService(AbstractDebugChunk::class)
class OtherDebugItem : AbstractDebugChunk() {
    private var name: String = "其他调试"
    private var icon: String = "https://images.debug-cdn.example/icons/other.png"
    private var desc: String = "临时或其他调试入口"

    override fun setName(name: String) {
        this.name = name
    }

    override fun setIcon(icon: String) {
        this.icon = icon
    }

    override fun setDesc(desc: String) {
        this.desc = desc
    }

    /**
     * Returns true whether the activity started or the toast was shown, and the callback is not
     * invoked here.
     */
    override fun onClickWithReturn(context: Context, callback: ((Any) -> Unit)?): Boolean {
        val intent = Intent(context, ZTDebugOtherActivity::class.java)
        if (context !is Activity) {//防止app崩溃，从非Activity启动Activity,且该Activity在原App中无
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        // 仅在能解析到目标Activity时才启动
        val activities = context.packageManager.queryIntentActivities(intent, 0)
        // An empty result from queryIntentActivities means startActivity would throw
        // ActivityNotFoundException, so the toast replaces the launch in that case.
        if (activities.isNotEmpty()) {
            context.startActivity(intent)
        } else {
            "actNotFound".showToast()
        }
        return true
    }

    override fun getDesc(): String = desc

    override fun getIcon(): String = icon

    override fun getName(): String = name

    /**
     * 模块id，子页面作为唯一标示
     */
    override fun getId(): String = "other"
}
