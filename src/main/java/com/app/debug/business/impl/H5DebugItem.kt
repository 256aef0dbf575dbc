/*
 * Debug menu entry for H5 bridge-method testing, registered through AutoService; it supplies a
 * fragment class instead of a click handler, with name, icon and description kept in mutable
 * fields.
 */
package com.app.debug.business.impl

import com.app.debug.business.fragment.ConCreateDebugCommonFragment
import com.app.debug.chunk.AbstractDebugChunk
import com.google.auto.service.AutoService

/**
 * H5调试，打开通用调试页面。
 */
@AutoService(AbstractDebugChunk::class)
class H5DebugItem : AbstractDebugChunk() {

    private var name = "H5调试"
    private var icon = "https://static.example/debug/H5.png"
    private var desc = "桥方法测试"

    override fun setDesc(desc: String) {
        this.desc = desc
    }

    override fun setName(name: String) {
        this.name = name
    }

    override fun setIcon(icon: String) {
        this.icon = icon
    }

    override fun getDesc(): String {
        return desc
    }

    override fun getIcon(): String {
        return icon
    }

    override fun getName(): String {
        return name
    }

    override fun getId(): String {
        return "h5"
    }

    /**
     * Shares ConCreateDebugCommonFragment with FlutterDebugItem; only the id and display fields
     * distinguish them.
     */
    override fun getFragmentClass(): Class<*>? {
        return ConCreateDebugCommonFragment::class.java
    }
}
