/*
 * Registers an update-testing debug entry through AutoService with the id "update". Its name,
 * description and icon start from defaults that the setters overwrite. It reports the same
 * ConCreateDebugCommonFragment class as MobileConfigChunk.
 */
package com.app.debug.business.impl

import com.app.debug.business.fragment.ConCreateDebugCommonFragment
import com.app.debug.chunk.AbstractDebugChunk
import com.google.auto.service.AutoService
import com.tencent.matrix.trace.core.AppMethodBeat

@AutoService(AbstractDebugChunk::class)
class UpdateChunk : AbstractDebugChunk() {

    /**
     * Mutable defaults read back by getName, getDesc and getIcon; nothing else in this class
     * changes them.
     */
    private var name = "升级调试"
    private var description = "升级相关测试"
    private var iconUrl = "https://images.example/debug/202308/update.png"

    override fun setName(name: String) {
        AppMethodBeat.i(141101)
        this.name = name
        AppMethodBeat.o(141101)
    }

    override fun setDesc(desc: String) {
        AppMethodBeat.i(141110)
        this.description = desc
        AppMethodBeat.o(141110)
    }

    override fun setIcon(icon: String) {
        AppMethodBeat.i(141106)
        this.iconUrl = icon
        AppMethodBeat.o(141106)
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
        return "update"
    }

    /**
     * The return type is nullable, though a non-null class is always returned.
     */
    override fun getFragmentClass(): Class<*>? {
        return ConCreateDebugCommonFragment::class.java
    }
}
