/*
 * Contract for a home query screen: layout id, view binding and setup, scroll reset, query view
 * access, teardown.
 */
package com.app.train.home.widget.query

import android.view.View
import com.app.train.home.widget.HomeTrainQueryView

interface HomeManager {

    fun getLayoutId(): Int

    fun initView()

    fun bindRootView(view: View?)

    fun scrollToTop()

    fun getHomeTrainQueryView(): HomeTrainQueryView

    fun onDestroy()
}
