package com.app.base.search

import java.io.Serializable

/**
 * Hot search words shown under the home search box.
 */
class HotSearchWordModel : Serializable {
    var hotSearchResults: List<HotSearchResultsBean>? = null

    class HotSearchResultsBean : Serializable {
        var topSearchText: String = ""
        var hotIcon: String? = null
        var jumpUrl: String? = null
        var ubtClick: String? = null
        var outFlowLine: String? = null
    }
}
