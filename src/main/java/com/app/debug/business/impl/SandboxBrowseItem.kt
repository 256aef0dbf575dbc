/*
 * Provides a sandbox-browsing entry, registered through AutoService as an AbstractDebugChunk
 * provider. The name, icon and description start from defaults, the setters replace them and the
 * getters return the current values.
 */
package com.app.debug.business.impl

import com.app.debug.chunk.AbstractDebugChunk
import com.app.debug.dokit.floatImpl.explorer.FileExplorerFragment
import com.google.auto.service.AutoService

/**
 * @Description 沙盒浏览
 */
@AutoService(AbstractDebugChunk::class)
class SandboxBrowseItem : AbstractDebugChunk() {

    private var name: String = "沙盒浏览"
    private var icon: String = "https://images.example/debug/icons/save.png"
    private var desc: String = "快捷查看沙盒文件"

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

    override fun getId(): String = "storage_detail"

    /**
     * Returns the FileExplorerFragment class rather than an instance, paired with the fixed id
     * "storage_detail".
     */
    override fun getFragmentClass(): Class<*>? = FileExplorerFragment::class.java
}
