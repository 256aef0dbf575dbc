/*
 * Declares the routing debug entry, which opens RouteFragment. Its name, icon and description
 * start from the field defaults until the setters replace them.
 */
package com.app.debug.business.impl

import com.app.debug.business.fragment.RouteFragment
import com.app.debug.chunk.AbstractDebugChunk
import com.google.auto.service.AutoService

/**
 * AutoService puts this class in the ServiceLoader registration for AbstractDebugChunk, so it must
 * be instantiable without arguments.
 */
@AutoService(AbstractDebugChunk::class)
class RouterDebugItem : AbstractDebugChunk() {
    private var name: String = "页面跳转"
    private var icon: String = "https://images.debug-cdn.example/icons/link.png"
    private var desc: String = "扫码二维码/RN/H5/原生页面"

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
    override fun getId(): String = "router"

    override fun getFragmentClass(): Class<*>? = RouteFragment::class.java
}
