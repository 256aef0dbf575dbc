package com.app.debug.business.interact

import com.app.debug.repo.DebugRepo
import com.app.debug.pretty.ui.DebugScorllBaseFragment

/**
 * RN V2 列表数据加载接口。
 */
interface RnV2ListLoader : DebugRepo {

    /**
     * 加载 RN V2 列表数据。
     */
    suspend fun fetchModels(
        fragment: DebugScorllBaseFragment<*, *>,
        params: HashMap<String, String>
    ): List<RnV2Model>?

    fun onModelLoaded(model: RnV2Model?)
}
