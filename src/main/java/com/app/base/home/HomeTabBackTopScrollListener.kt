/*
 * Watches a home tab's NestedScrollView and, only when ZTABHelper reports the personalized home,
 * posts a BackTopEvent carrying the tab position. The event goes to the EventBus tag
 * "event_home_back_to_top_table_bar_status". It is posted either when scrolling crosses the
 * threshold or when setFlightRecycleViewChange reports a visibility. Each method wraps its work in
 * AppMethodBeat.i and o with the same number, early return included.
 */
package com.app.base.home

import android.view.View
import androidx.core.widget.NestedScrollView
import com.app.base.helper.ZTABHelper
import com.app.base.widget.tab.backtop.BackTopEvent
import com.app.base.widget.tab.backtop.BackTopStatus
import com.tencent.matrix.trace.core.AppMethodBeat
import org.simple.eventbus.EventBus

/**
 *  首页 tab 是否显示出“返回顶部”悬浮button
 */
open class HomeTabBackTopScrollListener(
    var position: Int, //所在的tab
) : NestedScrollView.OnScrollChangeListener {

    val SCROLL_Y_THRESHOLD = 500
    override fun onScrollChange(v: NestedScrollView?, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        AppMethodBeat.i(211641)
        if (!ZTABHelper.isPersonalizedHome()){
            AppMethodBeat.o(211641)
            return
        }
        // An event fires only when scrolling crosses 500. Going from 480 to 520 posts
        // SHOW_BACK_TOP, going from 520 to 480 posts SHOW_NORMAL, and going from 520 to 600 posts
        // nothing.
        if (oldScrollY + 1 <= SCROLL_Y_THRESHOLD && SCROLL_Y_THRESHOLD <= scrollY){
            EventBus.getDefault().post(BackTopEvent(position, BackTopStatus.SHOW_BACK_TOP), "event_home_back_to_top_table_bar_status")
        } else if (scrollY < SCROLL_Y_THRESHOLD && SCROLL_Y_THRESHOLD <= oldScrollY){
            EventBus.getDefault().post(BackTopEvent(position, BackTopStatus.SHOW_NORMAL), "event_home_back_to_top_table_bar_status")
        }
        AppMethodBeat.o(211641)
    }

    open fun setFlightRecycleViewChange(visibility: Int){
        AppMethodBeat.i(211642)
        if (!ZTABHelper.isPersonalizedHome()){
            AppMethodBeat.o(211642)
            return
        }
        // Any value other than VISIBLE posts SHOW_NORMAL. Unlike the scroll path, the same status
        // is posted again on every call.
        if (visibility == View.VISIBLE){
            EventBus.getDefault().post(BackTopEvent(position, BackTopStatus.SHOW_BACK_TOP), "event_home_back_to_top_table_bar_status")
        }else{
            EventBus.getDefault().post(BackTopEvent(position, BackTopStatus.SHOW_NORMAL), "event_home_back_to_top_table_bar_status")
        }
        AppMethodBeat.o(211642)
    }

}
