package com.app.debug.business.interact

import android.os.Bundle
import com.app.debug.repo.DebugRepo
import com.app.debug.pretty.ui.DebugBaseFragment

/**
 * FragmentView定义 UI入口。
 */
interface FragmentView<T> : DebugRepo {

    /**
     * 加载列表数据。
     */
    suspend fun loadItems(fragment: DebugBaseFragment<*, *>): List<Any>?

    /**
     * 把 Fragment 绑定到当前 View。
     */
    fun attachFragment(frag: DebugBaseFragment<*, *>, bundle: Bundle?) {
    }

    /**
     * 选择当前 model
     */
    fun select(value: T?)

    /**
     * 更新数据
     */
    fun updateValue(value: T?, save: Boolean)

    /**
     * 获取交互数据源，默认没有
     */
    fun getDataSource(): InteractDataSource? = null
}
