/*
 * Declares the payment debug entry. Its name, icon and description are held in mutable fields that
 * the setters replace and the getters return.
 */
package com.app.debug.business.impl

import com.app.debug.business.fragment.ConCreateDebugCommonFragment
import com.app.debug.chunk.AbstractDebugChunk
import com.google.auto.service.AutoService

/**
 * AutoService registers this class for ServiceLoader under AbstractDebugChunk, which needs a
 * public no-argument constructor.
 */
@AutoService(AbstractDebugChunk::class)
class PayDebugItem : AbstractDebugChunk() {
    private var name: String = "支付调试"
    private var icon: String = "https://images.debug-cdn.example/icons/mon.png"
    private var desc: String = "公共收银台、示例支付"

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
    override fun getId(): String = "pay"

    /**
     * Shares ConCreateDebugCommonFragment with the location, mock, network and rn entries.
     */
    override fun getFragmentClass(): Class<*>? = ConCreateDebugCommonFragment::class.java
}
