/*
 * Registers a device-info debug entry through AutoService with the fixed id "device_info",
 * DeviceInfoFragment as its screen class and an icon URL that setIcon can replace.
 */
package com.app.debug.business.impl

import com.app.debug.business.fragment.DeviceInfoFragment
import com.app.debug.chunk.AbstractDebugChunk
import com.google.auto.service.AutoService
import com.tencent.matrix.trace.core.AppMethodBeat

@AutoService(AbstractDebugChunk::class)
class DeviceInfoChunk : AbstractDebugChunk() {

    private val chunkId = "device_info"
    /**
     * Same default icon URL as AppInfoChunk, so the two differ only if setIcon is called on one of
     * them.
     */
    private var iconUrl = "https://images.example/debug/202308/info.png"

    override fun getId(): String {
        return chunkId
    }

    override fun getFragmentClass(): Class<*>? {
        return DeviceInfoFragment::class.java
    }

    override fun setIcon(icon: String) {
        AppMethodBeat.i(141814)
        this.iconUrl = icon
        AppMethodBeat.o(141814)
    }

    override fun getIcon(): String {
        return iconUrl
    }
}
