package com.app.common.home.query.model

import java.io.Serializable

/**
 * Answer of the 12306 login guide request.
 */
class TrainLoginGuideModel : Serializable {
    var guideInfo: TrainLoginGuideInfoModel? = null
}
