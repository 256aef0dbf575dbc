package trip.pay.sdk.base

import android.os.Bundle
import android.view.View

/**
 * 页面视图接口，定义了页面视图的初始化方法
 */
interface PageView : ContextProvider {
    /**
     * 初始化view
     * @return View
     */
    fun initView(): View?

    /**
     * presenter初始化
     */
    fun initPresenter()

    /**
     * 数据初始化
     */
    fun initData(savedInstanceState: Bundle?)
}
