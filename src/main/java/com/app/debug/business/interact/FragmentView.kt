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
    suspend fun loadItems(fragment: DebugBaseFragment<*, *>): Any?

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

    /**
     * 交互控制，默认即数据源
     */
    fun getController(): InteractDataSource? = getDataSource()

    /**
     * Fragment 的视图建好后调用，默认不处理
     */
    fun onViewCreated(fragment: DebugBaseFragment<*, *>, savedInstanceState: Bundle?) {
    }
}
