/*
 * Provides a script-debugging entry, registered through AutoService as an AbstractDebugChunk
 * provider. The name, icon and description start from defaults, the setters replace them and the
 * getters return the current values.
 */
package com.app.debug.business.impl

import com.app.debug.business.fragment.ConCreateDebugCommonFragment
import com.app.debug.chunk.AbstractDebugChunk
import com.google.auto.service.AutoService

/**
 * @Description 脚本调试
 */
@AutoService(AbstractDebugChunk::class)
class ScriptDebugItem : AbstractDebugChunk() {
    private var name: String = "脚本调试"
    private var icon: String = "https://images.example/debug/icons/jiaoben.png"
    /**
     * Unlike the other entries here, the description defaults to an empty string until setDesc is
     * called.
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

    override fun getName(): String = name

    override fun getIcon(): String = icon

    override fun getDesc(): String = desc

    override fun getId(): String = "script"

    override fun getFragmentClass(): Class<*>? = ConCreateDebugCommonFragment::class.java
}
