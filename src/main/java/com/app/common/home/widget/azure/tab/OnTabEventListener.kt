package com.app.common.home.widget.azure.tab

/**
 * Separate from OnTabSelectListener, so an implementation of one is not an implementation of the
 * other.
 */
interface OnTabEventListener {

    /**
     * 切换事件
     *
     * @param position 点中的位置
     */
    fun onTabSelected(position: Int)

    /**
     * Tab重复点击事件
     *
     * @param position 点中的位置
     */
    fun onTabReselected(position: Int)
}
