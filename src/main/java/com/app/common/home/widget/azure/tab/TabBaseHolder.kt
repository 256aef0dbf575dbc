package com.app.common.home.widget.azure.tab

import android.view.View

/**
 * descrition : tab 界面 holder 基类
 */
abstract class TabBaseHolder(view: View) {
    val rootView = view

    /**
     * Calls the abstract initViews during construction, before subclass property initializers have
     * run.
     */
    init {
        initViews()
    }

    abstract fun initViews();
}
