package com.app.base.search

import java.io.Serializable

/**
 * Suggested search words rolling in the home search box.
 */
class DarkSearchWordModel : Serializable {
    var darkWordResults: List<DarkSearchWordBean>? = null

    class DarkSearchWordBean : Serializable {
        var displayWord: String? = null
        var word: String? = null
        var jumpUrl: String? = null
        var ubtView: String? = null
        var ubtClick: String? = null
    }
}
