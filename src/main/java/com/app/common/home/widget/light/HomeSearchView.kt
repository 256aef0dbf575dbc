/*
 * Declares a search widget contract: callers wire click callbacks, push page and lifecycle state,
 * and request data without depending on the concrete view.
 */
package com.app.common.home.widget.light

import androidx.lifecycle.Lifecycle

// TitleBar上的搜索页面
interface HomeSearchView {
    //初始化
    fun initView(notifyClickAction: () -> Unit, searchClickAction: (Any?) -> Unit, changePageAction: () -> Unit)

    //播放消息提醒动画
    fun playMsgAnim()

    //更新标题
    fun changeTransitionName(isSmartTab: Boolean, quickEntryTransitionName: String?)

    fun setAnchorTag(anchorViewTag: Any)

    //拉取搜索数据
    fun fetchSearchData()

    fun onPageShow(lifecycle: Lifecycle?)
}
