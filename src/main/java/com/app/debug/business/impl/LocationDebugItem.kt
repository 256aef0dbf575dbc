/*
 * Declares the location-mocking debug entry. Its name, icon and description start from the field
 * defaults and can be replaced through the setters. The entry opens ConCreateDebugCommonFragment.
 */
package com.app.debug.business.impl

import com.app.debug.business.fragment.ConCreateDebugCommonFragment
import com.app.debug.chunk.AbstractDebugChunk
import com.google.auto.service.AutoService

/**
 * AutoService lists this class as an AbstractDebugChunk provider for ServiceLoader, so it must
 * keep a public no-argument constructor.
 */
@AutoService(AbstractDebugChunk::class)
class LocationDebugItem : AbstractDebugChunk() {
    private var name: String = "位置模拟"
    private var icon: String = "https://images.debug-cdn.example/icons/dk_gps_mock.png"
    private var desc: String = "GPS位置模拟,测试位置接口"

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
    override fun getId(): String = "location"

    override fun getFragmentClass(): Class<*>? = ConCreateDebugCommonFragment::class.java
}
