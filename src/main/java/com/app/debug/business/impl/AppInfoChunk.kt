/*
 * Registers an app-info debug entry through AutoService. Name, description and icon begin with
 * defaults that the setters overwrite in place, the id is fixed as "app_info", and AppInfoFragment
 * is the screen class it reports.
 */
package com.app.debug.business.impl

import com.app.debug.business.fragment.AppInfoFragment
import com.app.debug.chunk.AbstractDebugChunk
import com.google.auto.service.AutoService
import com.tencent.matrix.trace.core.AppMethodBeat

@AutoService(AbstractDebugChunk::class)
class AppInfoChunk : AbstractDebugChunk() {

    /**
     * Mutable defaults: each getter returns whatever the matching setter last stored.
     */
    private var name = "应用信息"
    private var description = "用户、设备、版本信息"
    private var iconUrl = "https://images.example/debug/202308/info.png"

    override fun setName(name: String) {
        AppMethodBeat.i(140282)
        this.name = name
        AppMethodBeat.o(140282)
    }

    override fun setDesc(desc: String) {
        AppMethodBeat.i(140304)
        this.description = desc
        AppMethodBeat.o(140304)
    }

    override fun setIcon(icon: String) {
        AppMethodBeat.i(140289)
        this.iconUrl = icon
        AppMethodBeat.o(140289)
    }

    override fun getDesc(): String {
        return description
    }

    override fun getIcon(): String {
        return iconUrl
    }

    override fun getName(): String {
        return name
    }

    override fun getId(): String {
        return "app_info"
    }

    /**
     * Declared non-null here, unlike the nullable return type several other chunks use for this
     * override.
     */
    override fun getFragmentClass(): Class<*> {
        return AppInfoFragment::class.java
    }
}
