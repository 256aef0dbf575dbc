package com.app.common.home.dialog.model

import java.io.Serializable

/**
 * The rights-update pop-up: its texts, button and the rights listed.
 */
class RightsUpdateModel : Serializable {
    var title: String? = null
    var subTitle: String? = null
    var buttonName: String? = null
    var buttonUrl: String? = null
    var rights: List<Right>? = null

    /** One right: its icon, tag, name and value. */
    class Right : Serializable {
        var icon: String? = null
        var tag: String? = null
        var rightName: String? = null
        var value: String? = null
    }
}
