/*
 * Contract for home-page child helpers: bind views, release them, scroll to top.
 */
package com.app.bus.home

import android.view.View

interface BusHomeChildLifecycle {

    /**
     * 绑定View 相应的view相关操作放在这里
     */
    fun bindView(view: View?)

    /**
     * view相关释放
     */
    fun release()

    /**
     * 滚动到顶部相关操作放在这里
     */
    fun scrollToTop()
}
