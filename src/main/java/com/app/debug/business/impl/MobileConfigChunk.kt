/*
 * Registers a mobile-config debug entry through AutoService with the id "config". Name,
 * description and icon hold defaults until the setters replace them. The screen class is
 * ConCreateDebugCommonFragment, which UpdateChunk also reports.
 */
package com.app.debug.business.impl

import com.app.debug.business.fragment.ConCreateDebugCommonFragment
import com.app.debug.chunk.AbstractDebugChunk
import com.google.auto.service.AutoService
import com.tencent.matrix.trace.core.AppMethodBeat

@AutoService(AbstractDebugChunk::class)
class MobileConfigChunk : AbstractDebugChunk() {

    /**
     * Each of these three fields changes only through its setter, and the getters read them
     * directly.
     */
    private var name = "配置信息"
    private var description = "mobile config信息"
    private var iconUrl = "https://images.example/debug/202308/mcd_info.png"

    override fun setName(name: String) {
        AppMethodBeat.i(132024)
        this.name = name
        AppMethodBeat.o(132024)
    }

    override fun setDesc(desc: String) {
        AppMethodBeat.i(132041)
        this.description = desc
        AppMethodBeat.o(132041)
    }

    override fun setIcon(icon: String) {
        AppMethodBeat.i(132030)
        this.iconUrl = icon
        AppMethodBeat.o(132030)
    }

    override fun getDesc(): String {
        return description
    }

    override fun getIcon(): String {
        return iconUrl
    }

    override fun getName(): String {
        return name
    }

    override fun getId(): String {
        return "config"
    }

    /**
     * Same fragment class as UpdateChunk; the two chunks differ only in id, name, description and
     * icon.
     */
    override fun getFragmentClass(): Class<*> {
        return ConCreateDebugCommonFragment::class.java
    }
}
