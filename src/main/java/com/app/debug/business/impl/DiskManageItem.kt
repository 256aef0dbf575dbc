/*
 * Provides a disk-management entry, registered through AutoService as an AbstractDebugChunk
 * provider. The name, icon and description start from defaults, the setters replace them and the
 * getters return the current values.
 */
package com.app.debug.business.impl

import com.app.debug.business.fragment.ConCreateDebugCommonFragment
import com.app.debug.chunk.AbstractDebugChunk
import com.google.auto.service.AutoService

/**
 * @Description 磁盘管理
 */
@AutoService(AbstractDebugChunk::class)
class DiskManageItem : AbstractDebugChunk() {

    private var name: String = "磁盘管理"
    private var icon: String = "https://images.example/debug/icons/save.png"
    private var desc: String = "统计应用数据"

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

    override fun getId(): String = "storage"

    /**
     * Returns a class rather than an instance. ScriptDebugItem returns this same
     * ConCreateDebugCommonFragment class, but its id differs.
     */
    override fun getFragmentClass(): Class<*>? = ConCreateDebugCommonFragment::class.java
}
