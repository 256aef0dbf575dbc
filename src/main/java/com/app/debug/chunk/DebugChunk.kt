package com.app.debug.chunk

import android.content.Context

/**
 * Desc: 单个调试功能的基类
 */
interface DebugChunk {
    /**
     * Identifies the chunk and is also the key for its repo and chunk page.
     */
    val id: String

    var name: String

    var desc: String

    fun attach(context: Context?)

    var isEnable: Boolean

    var icon: String

    var order: Int
}
