/*
 * Provides a cache-clearing entry, registered through AutoService as an AbstractDebugChunk
 * provider. The name, icon and description start from defaults, the setters replace them and the
 * getters return the current values.
 */
package com.app.debug.business.impl

import com.app.debug.business.fragment.DebugStorageClearFragment
import com.app.debug.chunk.AbstractDebugChunk
import com.google.auto.service.AutoService

/**
 * @Description 缓存清理
 */
@AutoService(AbstractDebugChunk::class)
class CacheClearItem : AbstractDebugChunk() {

    private var name: String = "清理缓存"
    private var icon: String = "https://images.example/debug/icons/save.png"
    private var desc: String = "精细化控制dataDir目录"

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

    /**
     * The id is a fixed literal and no setter changes it, so every instance reports
     * "storage_clear".
     */
    override fun getId(): String = "storage_clear"

    override fun getFragmentClass(): Class<*>? = DebugStorageClearFragment::class.java
}
