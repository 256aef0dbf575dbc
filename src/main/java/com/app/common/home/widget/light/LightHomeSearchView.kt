package com.app.common.home.widget.light

import android.content.Context
import android.util.AttributeSet
import com.app.common.home.widget.azure.ZTHomeSearchView
import ctrip.android.bus.Bus

/**
 * The light home's search box: the head search view, its words fetched over the search bus.
 */
open class LightHomeSearchView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ZTHomeSearchView(context, attrs, defStyleAttr) {

    /** The words arrive asynchronously; SearchDataCallback fills this view while it is alive. */
    fun fetchSearchData() {
        Bus.asyncCallData(context, "search/getPersonalizedWord", SearchDataCallback(this))
    }
}
