package com.app.common.home.data

import java.io.Serializable

/**
 * Guide bubble of the smart travel entry: from config (type 0) or recommended by the server
 * (type 1, with a target URL and a code that remembers its dismissal).
 */
data class SmartGuideModel(
    var type: Int = 0,
    var title: String? = null,
    var buttonTitle: String? = null,
    var buttonURL: String? = null,
    var guideSlogan: String? = null,
    var uniqueCode: String? = null
) : Serializable
