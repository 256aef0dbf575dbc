package com.app.train.main.personal.dialog.model

import java.io.Serializable

/**
 * Answer of the member upgrade package popup service: the web popup to queue on the "me" page, if
 * any.
 */
class ZTVipUpgradePackagePopWindowNativeModel : Serializable {

    var vipUpgradePackagePopWindowNative: PopWindow? = null

    class PopWindow : Serializable {
        var jumpUrl: String? = null
        var priority: Int = 0
        var marketId: String? = null
        var intervalTime: Long? = null
        var showCount: Int? = null
        var needLogin: Boolean? = null
    }
}
