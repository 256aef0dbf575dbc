package com.app.train.main.model

import java.io.Serializable

/**
 * One coupon card of the flight coupon pop-up; showEmptyBottom leaves room under the last card.
 */
class Coupon : Serializable {
    var title: String? = null
    var subTitle: String? = null
    var price: String? = null
    var showEmptyBottom: Boolean = false
}
