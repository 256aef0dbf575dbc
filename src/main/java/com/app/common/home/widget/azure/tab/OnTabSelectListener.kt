package com.app.common.home.widget.azure.tab

/**
 * Reports selection only; OnTabEventListener also reports repeat taps.
 */
interface OnTabSelectListener {

    /**
     * 切换事件
     *
     * @param position 点中的位置
     */
    fun onTabSelected(position: Int)
}
