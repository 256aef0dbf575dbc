/*
 * Declares the entry for pulling a single custom RN package. Its texts live in mutable fields that
 * the setters replace, and it opens DebugRnV3Fragment.
 */
package com.app.debug.business.impl

import com.app.debug.business.fragment.DebugRnV3Fragment
import com.app.debug.chunk.AbstractDebugChunk
import com.google.auto.service.AutoService

@AutoService(AbstractDebugChunk::class)
class RnV3DebugItem : AbstractDebugChunk() {
    private var name: String = "RN 自定义拉取[单个]"
    private var icon: String = "https://images.debug-cdn.example/icons/RN.png"
    private var desc: String = "拉取自定义增量包"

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
    override fun getId(): String = "rn_v3"

    /**
     * DebugRnV3Fragment is a separate page from the one RnV2DebugItem uses, although both entries
     * share the same default icon URL.
     */
    override fun getFragmentClass(): Class<*>? = DebugRnV3Fragment::class.java
}
