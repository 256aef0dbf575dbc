/*
 * Handles a tap on one hot-search chip. It opens the bean's jump URL with the context of the view
 * it was built with, logs the bean's click trace, and records a click event. The page id in that
 * event is picked by AppUtil.isZXLight().
 */
package com.app.common.home.widget

import android.view.View

import com.app.base.log.ZTUBTLogUtil
import com.app.base.search.HotSearchWordModel
import com.app.base.utils.AppUtil
import com.app.base.utils.uri.URIUtil
import com.app.common.util.AnalyticsTracker
import com.tencent.matrix.trace.core.AppMethodBeat

class ItemClickListener(private val view: View, private val bean: HotSearchWordModel.HotSearchResultsBean) : View.OnClickListener {
    override fun onClick(v: View?) {
        AppMethodBeat.i(60480)
        URIUtil.openURI(view.context, bean.jumpUrl)
        ZTUBTLogUtil.logTrace(bean.ubtClick)
        AnalyticsTracker.trace("TZAHomePage_HotSearchWord_click", "Item" to bean.topSearchText, "OutFlowLine" to bean.outFlowLine, "PageId" to "${if(AppUtil.isZXLight()) "10650097150" else "10320660181"}")
        AppMethodBeat.o(60480)
    }

}
