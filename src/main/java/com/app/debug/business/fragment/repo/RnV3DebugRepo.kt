package com.app.debug.business.fragment.repo

import com.app.debug.business.interact.RnV2ListLoader
import com.app.debug.business.interact.RnV2Model
import com.app.debug.pretty.ui.DebugScorllBaseFragment

/**
 * The React Native packages of an app version and environment. This build has no package list
 * service, so no package is found.
 */
class RnV3DebugRepo : RnV2ListLoader {

    override suspend fun fetchModels(
        fragment: DebugScorllBaseFragment<*, *>,
        params: HashMap<String, String>
    ): List<RnV2Model>? = emptyList()

    override fun onModelLoaded(model: RnV2Model?) {
    }
}
