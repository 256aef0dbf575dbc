/*
 * Forwards the search view's flipper clicks to a lambda, passing only the word bean, which may be
 * null.
 */
package com.app.common.home.widget.azure

import android.view.View

import com.app.base.search.DarkSearchWordModel

class SearchClickListener(private val searchClick: (Any?) -> Unit) : ZTHomeSearchView.OnFlipperClickListener {
    override fun onFlipperClick(view: View?, bean: DarkSearchWordModel.DarkSearchWordBean?) {
        searchClick(bean)

    }
}
