/*
 * Receives an async bus result and, when the first result is a PersonalizedWordData, hands it to
 * the search view and republishes it on the EventBus.
 */
package com.app.common.home.widget.azure

import com.app.base.search.PersonalizedWordData
import ctrip.android.bus.BusObject
import ctrip.common.util.WeakRefChecker
import java.lang.ref.WeakReference
import org.simple.eventbus.EventBus

class HotSearchResultListener(view: ZTHomeSearchView) :
    BusObject.AsyncCallResultListener {
    /**
     * Held weakly so that a pending async call does not keep the view alive.
     */
    private var viewRef: WeakReference<ZTHomeSearchView>? = null

    init {
        viewRef = WeakReference(view)
    }

    override fun asyncCallResult(errorCode: String?, vararg results: Any?) {
        if (results.isNotEmpty() && results[0] is PersonalizedWordData) {
            val hotWordData = results[0] as PersonalizedWordData
            // Results that arrive after the view is gone are dropped.
            if (!WeakRefChecker.isReferenceAlive(viewRef))
                return
            val view = viewRef!!.get()!!
            view.initData(hotWordData)
            // Forward the data to subscribers of this view's hot-search tag
            EventBus.getDefault().post(hotWordData, buildTag(view.tag))
        }
    }

    companion object {
        fun buildTag(o: Any?): String {
            // A view tag of 3 gives "TAG_HOT_SEARCH_3"; a null tag gives the bare prefix.
            return if (o != null) "TAG_HOT_SEARCH_$o" else "TAG_HOT_SEARCH_"
        }
    }
}
