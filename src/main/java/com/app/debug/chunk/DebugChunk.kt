/*
 * Contract for a single debug feature: an id, an editable name, description and icon, an enabled
 * flag, a sort order and an attach hook.
 */
package com.app.debug.chunk

import android.content.Context

/**
 * Desc: 单个调试功能的基类
 */
interface DebugChunk {
    fun getId(): String

    fun getName(): String

    fun setName(name: String)

    fun getDesc(): String

    fun setDesc(desc: String)

    fun attach(context: Context?)

    val isEnabled: Boolean

    fun setEnable(enable: Boolean)

    fun getIcon(): String

    fun setIcon(icon: String)

    var order: Int
}
