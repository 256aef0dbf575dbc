/*
 * Declares the general RN control entry. It shares the RN icon with the rn and rn_v3 entries but
 * opens its own DebugRnV2Fragment.
 */
package com.app.debug.business.impl

import com.app.debug.business.fragment.DebugRnV2Fragment
import com.app.debug.chunk.AbstractDebugChunk
import com.google.auto.service.AutoService

@AutoService(AbstractDebugChunk::class)
class RnV2DebugItem : AbstractDebugChunk() {
    private var name: String = "RN通用控制[推荐]"
    private var icon: String = "https://images.debug-cdn.example/icons/RN.png"
    private var desc: String = "当前生效rn版本&一键测试"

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
    override fun getId(): String = "rn_v2"

    /**
     * Returns a dedicated fragment class instead of ConCreateDebugCommonFragment, while the id
     * rn_v2 keeps this entry apart from the other RN entries.
     */
    override fun getFragmentClass(): Class<*>? = DebugRnV2Fragment::class.java
}
