/*
 * Declares the older RN debug entry, which opens the shared ConCreateDebugCommonFragment like the
 * location, mock, network and pay entries.
 */
package com.app.debug.business.impl

import com.app.debug.business.fragment.ConCreateDebugCommonFragment
import com.app.debug.chunk.AbstractDebugChunk
import com.google.auto.service.AutoService

@AutoService(AbstractDebugChunk::class)
class RnDebugItem : AbstractDebugChunk() {
    private var name: String = "RN调试"
    private var icon: String = "https://images.debug-cdn.example/icons/RN.png"
    /**
     * Empty by default, so the entry shows no description unless setDesc is called.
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
    override fun getId(): String = "rn"

    /**
     * Returns the shared fragment class, not DebugRnV2Fragment or DebugRnV3Fragment, which the
     * rn_v2 and rn_v3 entries use.
     */
    override fun getFragmentClass(): Class<*>? = ConCreateDebugCommonFragment::class.java
}
