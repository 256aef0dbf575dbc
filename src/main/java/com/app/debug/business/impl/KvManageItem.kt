/*
 * Provides a KV-management entry, registered through AutoService as an AbstractDebugChunk
 * provider. The name, icon and description start from defaults, the setters replace them and the
 * getters return the current values.
 */
package com.app.debug.business.impl

import com.app.debug.business.fragment.DebugStorageKvFragment
import com.app.debug.chunk.AbstractDebugChunk
import com.google.auto.service.AutoService

/**
 * @Description KV管理
 */
@AutoService(AbstractDebugChunk::class)
class KvManageItem : AbstractDebugChunk() {

    private var name: String = "KV管理"
    private var icon: String = "https://images.example/debug/icons/save.png"
    private var desc: String = "对SP存储数据CURD"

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
     * The id is a fixed literal and no setter changes it, so every instance reports "storage_sp"
     * and pairs it with DebugStorageKvFragment.
     */
    override fun getId(): String = "storage_sp"

    override fun getFragmentClass(): Class<*>? = DebugStorageKvFragment::class.java
}
