package com.app.common.home.widget.azure

import com.app.base.search.PersonalizedWordData
import ctrip.android.bus.BusObject
import ctrip.common.util.WeakRefChecker
import java.lang.ref.WeakReference

/**
 * Fills the head search view with the personalized words of the bus call. The view is held weakly;
 * results that arrive after it is collected are dropped.
 */
class PersonalizedWordCallback(view: ZTHomeSearchView) : BusObject.AsyncCallResultListener {
    private val viewRef = WeakReference(view)

    override fun asyncCallResult(errorCode: String?, vararg results: Any?) {
        if (results.isNotEmpty() && results[0] is PersonalizedWordData) {
            if (WeakRefChecker.isReferenceAlive(viewRef)) {
                viewRef.get()!!.initData(results[0] as PersonalizedWordData)
            }
        }
    }
}
