package com.app.common.home.goanyway.data

import java.io.Serializable

/**
 * Answer of the go-anywhere request: [data] is the JSON text of a [HomeGoAnywayModel].
 */
class HomeGoAnywayData : Serializable {
    var data: String? = null
}
