/*
 * Contract for the home tool header: initView takes the three click callbacks, and the other
 * methods drive page show, animation, search data and transition names.
 */
package com.app.common.home.widget.azure

import androidx.lifecycle.Lifecycle

interface HomeToolViewApi {
    fun initView(
        notifyClick: () -> Unit,
        searchClick: (anchorViewTag: Any?) -> Unit,
        transitionClick: () -> Unit,
    )

    fun onPageShow(lifecycle: Lifecycle?)
    fun playMsgAnim()
    fun setAnchorTag(anchorViewTag: Any)
    fun fetchSearchData()
    fun changeTransitionName(isSmartTab: Boolean, name: String?)
}
