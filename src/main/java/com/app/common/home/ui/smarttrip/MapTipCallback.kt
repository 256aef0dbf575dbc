package com.app.common.home.ui.smarttrip

import com.app.common.home.ui.TabScrollListener
import org.simple.eventbus.EventBus

/**
 * Taps on the trip map's tip: the choose-places tip opens the place picker, the plans-found tip
 * unfolds the map (the planning page subscribes to both).
 */
class MapTipCallback : TabScrollListener {
    override fun onScrollStart() {
        EventBus.getDefault().post(Any(), "go_select_location_page")
    }

    override fun onScrollEnd() {
        EventBus.getDefault().post(Any(), "unfold_map")
    }
}
