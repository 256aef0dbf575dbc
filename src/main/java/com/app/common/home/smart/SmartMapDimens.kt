package com.app.common.home.smart

import com.app.base.utils.AppViewUtil

/**
 * Sizes of the smart trip map page: the search card's top margin while the map is packed up, and
 * the strip of the page left under the map once it is unfolded.
 */
object SmartMapDimens {
    @JvmField
    val SEARCH_VIEW_MIN_MARGIN_TOP = AppViewUtil.dp2px(150)

    @JvmField
    val UNFOLD_BOTTOM_HEIGHT = AppViewUtil.dp2px(160)
}
