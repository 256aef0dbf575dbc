package com.app.common.home.query

import com.app.base.business.ZTCallbackBase
import com.app.base.utils.UserUtil
import com.app.common.home.query.model.TrainLoginGuideModel
import com.app.jsc.BaseService

/**
 * State of the home query page that other pages read: whether a 12306 account is bound.
 */
object HomeQueryState {

    @JvmStatic
    fun isLogin12306(): Boolean = UserUtil.getUserInfo().t6User != null

    @JvmStatic
    fun isLoggedIn(): Boolean = isLogin12306()

    /** Asks for the card that guides a user to log in to 12306; returns the call id. */
    @JvmStatic
    fun requestGuide(callback: ZTCallbackBase<TrainLoginGuideModel>): Long =
        BaseService.getInstance().get("getTrainLoginGuide", null, callback)
}
