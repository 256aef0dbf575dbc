package com.app.common.home.dialog

import android.content.Context
import com.app.base.business.TZError
import com.app.base.business.ZTCallbackBase
import com.app.base.helper.ZTSharePrefs
import com.app.base.utils.DateUtil
import com.app.common.home.dialog.model.HomePageTrainPopupModel
import com.app.common.home.dialog.model.PopupEntity
import com.app.jsc.ZTService
import java.util.Calendar

/**
 * The pop-up of the home page's train offer, at most once a day.
 */
class HomeSeatSendDialog(context: Context) : HomeImagePopupDialog(context) {

    /** Remembers the day it showed. */
    override fun show() {
        super.show()
        ZTSharePrefs.getInstance().commitData("HomeSeatSendDialog", DateUtil.formatDate(Calendar.getInstance()))
    }

    fun showPopupEntity(entity: PopupEntity?) {
        showEntity(entity)
    }

    companion object {
        /** Asks for the pop-up; the callback gets null without one. */
        fun queryPopup(callback: (HomePageTrainPopupModel?) -> Unit) {
            ZTService.build("15791", "getHomePageTrainPopup").call(object : ZTCallbackBase<HomePageTrainPopupModel>() {
                override fun onSuccess(model: HomePageTrainPopupModel?) {
                    callback(model)
                }

                override fun onError(error: TZError?) {
                    callback(null)
                }
            })
        }
    }
}
