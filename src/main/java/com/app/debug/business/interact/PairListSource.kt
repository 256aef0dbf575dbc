package com.app.debug.business.interact

import com.app.debug.repo.DebugRepo

/**
 * 提供 Pair 列表的数据源。
 */
interface PairListSource : DebugRepo {

    /**
     * 返回 Pair 列表。
     */
    fun pairs(): List<Pair<*, *>>?
}
