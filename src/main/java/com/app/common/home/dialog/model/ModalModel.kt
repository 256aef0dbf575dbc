package com.app.common.home.dialog.model

import java.io.Serializable

/**
 * One activity pop-up: its background (image, or Lottie JSON), how often it may show, its
 * priority, the page a tap opens, its name and activity id, and the trace keys of showing and
 * tapping it.
 */
class ModalModel : Serializable {
    var bgImg: String? = null
    var bgJson: String? = null
    var maxShowCount: Int = 1
    var priority: Int = 0
    var targetUrl: String? = null
    var name: String? = null
    var activityId: String? = null
    var ubtClick: String? = null
    var ubtView: String? = null
    var ubtBizKeyView: String? = null
    var ubtBizKeyClick: String? = null
}
