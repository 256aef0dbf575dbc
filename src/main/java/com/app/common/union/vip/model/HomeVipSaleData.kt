package com.app.common.union.vip.model

import java.io.Serializable

/**
 * Answer of the member sale request: the package on sale, or none.
 */
class HomeVipSaleData : Serializable {
    var grabPackageEntity: GrabPackageEntity? = null

    /**
     * The package on sale: its scene (1 is the member sale shown at most once in 30 days), title,
     * discount, right card and money, button texts, the page a tap opens and the trace keys.
     */
    class GrabPackageEntity : Serializable {
        var scene: Int = 0
        var title: String? = null
        var discountEntity: TextEntity? = null
        var rightCardEntity: RightCardEntity? = null
        var rightMoneyEntity: RightMoneyEntity? = null
        var buttonDesc: String? = null
        var tag: String? = null
        var jumpUrl: String? = null
        var ubtView: String? = null
        var ubtClick: String? = null
    }

    class TextEntity : Serializable {
        var title: String? = null
        var desc: String? = null
    }

    class RightCardEntity : Serializable {
        var cardTime: String? = null
        var unit: String? = null
        var desc: String? = null
    }

    class RightMoneyEntity : Serializable {
        var money: String? = null
        var unit: String? = null
        var desc: String? = null
    }
}
