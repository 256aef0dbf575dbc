package com.app.common.home.data

import java.io.Serializable

/**
 * The rebates a new user of the smart home may claim, shown as cards in the rebate dialog, and the
 * banner that leads to them.
 */
class SmartUserRebateModel : Serializable {
    var cashBackDiscountInfoList: List<UserRebateInfo>? = null

    /** One rebate card; type 2 uses the first card background. */
    class UserRebateInfo : Serializable {
        var discountName: String? = null
        var favourableCondition: String? = null
        var price: Double? = null
        var type: Int? = null
    }

    /** Type 1 opens skipH5PageUrl; other types open the rebate dialog. */
    class UserRebateBanner : Serializable {
        var type: Int = 0
        var skipH5PageUrl: String? = null
    }
}
