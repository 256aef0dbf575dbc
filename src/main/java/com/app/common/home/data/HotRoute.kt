package com.app.common.home.data

import java.io.Serializable

/**
 * A hot route of the trip planning page: its name and the link it opens.
 */
class HotRoute : Serializable {
    var title: String? = null
    var url: String? = null
}
