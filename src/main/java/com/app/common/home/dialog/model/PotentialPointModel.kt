package com.app.common.home.dialog.model

import java.io.Serializable

/**
 * The potential-member pop-up: top texts and discount, main texts, its button and a tip.
 */
class PotentialPointModel : Serializable {
    var topTitle: String? = null
    var topSubTitle: String? = null
    var discount: String? = null
    var mainTitle: String? = null
    var mainSubTitle: String? = null
    var buttonText: String? = null
    var buttonUrl: String? = null
    var tipText: String? = null
}
