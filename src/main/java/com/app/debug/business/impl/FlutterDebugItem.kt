/*
 * Debug menu entry, registered as an AbstractDebugChunk service through AutoService, that does not
 * handle clicks itself but supplies a fragment class to open; name, icon and description are
 * mutable fields behind the overridden accessors.
 */
package com.app.debug.business.impl

import com.app.debug.business.fragment.ConCreateDebugCommonFragment
import com.app.debug.chunk.AbstractDebugChunk
import com.google.auto.service.AutoService

/**
 * Flutter调试，打开通用调试页面。
 */
@AutoService(AbstractDebugChunk::class)
class FlutterDebugItem : AbstractDebugChunk() {

    private var name = "Flutter调试"
    private var icon = "https://static.example/debug/flutter.png"
    private var desc = ""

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
        return "flutter"
    }

    /**
     * Same fragment class as H5DebugItem, so the two entries differ only in id and display fields.
     */
    override fun getFragmentClass(): Class<*>? {
        return ConCreateDebugCommonFragment::class.java
    }
}
