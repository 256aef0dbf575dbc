/*
 * Declares the mock debug entry. Its mutable name, icon and description fields hold defaults that
 * the getters return until a setter replaces them.
 */
package com.app.debug.business.impl

import com.app.debug.business.fragment.ConCreateDebugCommonFragment
import com.app.debug.chunk.AbstractDebugChunk
import com.google.auto.service.AutoService

@AutoService(AbstractDebugChunk::class)
class MockDebugItem : AbstractDebugChunk() {
    private var name: String = "Mock调试"
    private var icon: String = "https://images.debug-cdn.example/icons/MOCK.png"
    private var desc: String = "接口抓包设置"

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
    override fun getId(): String = "mock"

    /**
     * Uses the same fragment class as the location, network, pay and rn entries, so this entry
     * differs from them only by its id and texts.
     */
    override fun getFragmentClass(): Class<*>? = ConCreateDebugCommonFragment::class.java
}
