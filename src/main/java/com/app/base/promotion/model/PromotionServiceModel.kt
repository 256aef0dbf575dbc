/*
 * Serializable promotion-service flags; Int fields default to 0, and the nested activeFlag
 * defaults to null.
 */
package com.app.base.promotion.model

import java.io.Serializable

class PromotionServiceModel : Serializable {

    var mktDeviceFlag: Int? = 0
    var onlineFlag: Int? = 0
    var activeFlag: ActiveFlag? = null

    class ActiveFlag : Serializable {
        var hasActivate: Int? = 0
        var hasSwitch: Int? = 0
    }
}
