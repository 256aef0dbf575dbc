package com.app.debug.business.fragment.repo

import com.app.debug.business.interact.RnV2Model
import com.app.debug.business.interact.RnV2View
import com.app.debug.pretty.ui.DebugBaseFragment
import com.app.debug.pretty.utils.DebugPrefs

/**
 * The React Native channels and their packages. This build has no package list service, so the
 * list is empty; the local server address and its use are kept per channel.
 */
class RnV2DebugRepo : RnV2View {

    override suspend fun loadItems(fragment: DebugBaseFragment<*, *>): Any? = emptyList<RnV2Model>()

    override fun getSummary(): String? = null

    override fun applyIp(model: RnV2Model?, ipText: String?) {
        DebugPrefs.setIpAddress(model?.productCode, ipText)
    }

    override fun select(value: RnV2Model?) {
    }

    /** save: whether the channel loads its package from the local server. */
    override fun updateValue(value: RnV2Model?, save: Boolean) {
        value ?: return
        value.applySwitch = save
        DebugPrefs.setLocalRnUsed(value.productCode, save)
    }
}
