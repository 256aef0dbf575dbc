package com.app.common.home.smart

import com.app.base.utils.AppUtil
import ctrip.foundation.FoundationContextHolder

/**
 * Sizes the smart trip map view lays out by: the search card's top margin while the map is packed
 * up, and the map's height once unfolded (the window less the strip left under it).
 */
object SmartHomeDimens {
    @JvmStatic
    val packUpSearchViewMarginTop: Int
        get() = SmartMapDimens.SEARCH_VIEW_MIN_MARGIN_TOP

    @JvmStatic
    val expandedMapHeight: Int
        get() = AppUtil.getWindowHeigh(FoundationContextHolder.getContext()) - SmartMapDimens.UNFOLD_BOTTOM_HEIGHT
}
