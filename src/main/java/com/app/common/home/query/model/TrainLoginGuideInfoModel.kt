package com.app.common.home.query.model

import java.io.Serializable

/**
 * The card that asks a user to log in to 12306: its texts, icon and the page it opens.
 */
class TrainLoginGuideInfoModel : Serializable {
    var title: String? = null
    var subTitle: String? = null
    var icon: String? = null
    var jumpUrl: String? = null
}
