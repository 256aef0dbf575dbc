package com.app.common.home.goanyway.data

import java.io.Serializable

/**
 * The go-anywhere entry under the train query card: its texts and the page it opens.
 */
class HomeGoAnywayModel : Serializable {
    var title: String? = null
    var subTitle: String? = null
    var jumpUrl: String? = null
}
