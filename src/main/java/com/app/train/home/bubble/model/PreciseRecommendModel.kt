package com.app.train.home.bubble.model

import java.io.Serializable

/**
 * The precise recommendation shown at the bottom of the train home page: a ticket worth a look,
 * its texts, icon, the page its button opens and the trace keys.
 */
class PreciseRecommendModel : Serializable {
    var title: String? = null
    var icon: String? = null
    var subTitle: String? = null
    var tag: String? = null
    var content: String? = null
    var buttonText: String? = null
    var targetUrl: String? = null
    var ubtView: String? = null
    var ubtClick: String? = null
}
