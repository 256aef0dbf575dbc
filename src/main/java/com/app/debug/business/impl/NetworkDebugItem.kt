/*
 * Declares the network debug entry. The setters overwrite the name, icon and description fields,
 * and the matching getters read them back.
 */
package com.app.debug.business.impl

import com.app.debug.business.fragment.ConCreateDebugCommonFragment
import com.app.debug.chunk.AbstractDebugChunk
import com.google.auto.service.AutoService

@AutoService(AbstractDebugChunk::class)
class NetworkDebugItem : AbstractDebugChunk() {
    private var name: String = "网络调试"
    private var icon: String = "https://images.debug-cdn.example/icons/internet.png"
    /**
     * Starts empty, so getDesc returns an empty string for this entry until setDesc supplies text.
     */
    private var desc: String = ""

    override fun setName(name: String) {
        this.name = name
    }

    override fun setIcon(icon: String) {
        this.icon = icon
    }

    override fun setDesc(desc: String) {
        this.desc = desc
    }

    override fun getDesc(): String = desc

    override fun getIcon(): String = icon

    override fun getName(): String = name

    /**
     * 模块id，子页面作为唯一标示
     */
    override fun getId(): String = "network"

    /**
     * Opens the shared ConCreateDebugCommonFragment rather than a page of its own.
     */
    override fun getFragmentClass(): Class<*>? = ConCreateDebugCommonFragment::class.java
}
