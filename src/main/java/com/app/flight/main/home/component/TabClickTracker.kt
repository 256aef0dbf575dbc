/*
 * Reports tab selections as a trace event: the selected position is mapped to its label in tabs
 * and sent as Content alongside a build-dependent PageId.
 */
package com.app.flight.main.home.component

import com.app.base.log.ZTUBTLogUtil
import com.app.base.utils.AppUtil
import com.app.common.home.widget.azure.tab.OnTabSelectListener
import com.tencent.matrix.trace.core.AppMethodBeat

class TabClickTracker(val tabs: List<String>) : OnTabSelectListener {
    override fun onTabSelected(position: Int) {
        AppMethodBeat.i(70464)

        var map: MutableMap<String, String> = HashMap<String, String>()
        // Position must index into tabs; an out-of-range value throws before any trace is logged.
        map.put("Content", tabs[position])
        // The tracked page id depends on which app build is running
        map.put(
            "PageId", if (AppUtil.isZXApp()) "10320660139"
            else "10320660154"
        )
        ZTUBTLogUtil.logTrace("FltHome_Tab_click", map)

        AppMethodBeat.o(70464)
    }


}
