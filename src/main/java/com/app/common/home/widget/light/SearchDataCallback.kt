/*
 * Passes an async bus result to a weakly held search view: only a first result of personalized
 * word data reaches initData, and only while the view is still reachable.
 */
package com.app.common.home.widget.light

import com.app.base.search.PersonalizedWordData
import ctrip.android.bus.BusObject
import ctrip.common.util.WeakRefChecker
import java.lang.ref.WeakReference

class SearchDataCallback(view: LightHomeSearchView) : BusObject.AsyncCallResultListener {
    private var viewRef: WeakReference<LightHomeSearchView>? = null


    companion object TagFactory{
        fun buildTag(viewTag: Any?): String {
            // A null tag yields just the prefix; tag 7 yields TAG_HOT_SEARCH_7.
            return if (viewTag != null) "TAG_HOT_SEARCH_$viewTag" else "TAG_HOT_SEARCH_"
        }
    }

    init {
        viewRef = WeakReference(view)
    }

    override fun asyncCallResult(errorCode: String?, vararg results: Any?) {
        if (results.isNotEmpty() && results[0] is PersonalizedWordData) {
            val data = results[0] as PersonalizedWordData
            if (WeakRefChecker.isReferenceAlive(viewRef)) {
                val view = viewRef!!.get()!!
                view.initData(data)
            }
        }
    }
}
