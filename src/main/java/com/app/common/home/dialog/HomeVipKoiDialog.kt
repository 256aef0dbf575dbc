package com.app.common.home.dialog

import android.content.Context
import com.app.base.business.TZError
import com.app.base.business.ZTCallbackBase
import com.app.base.dialog.manager.model.HomeDialogType
import com.app.base.helper.ZTSharePrefs
import com.app.common.home.dialog.model.HomeGetVipKoiPopUpInfo
import com.app.common.home.dialog.model.PopupEntity
import com.app.jsc.ZTService

/**
 * The member koi pop-up of the home page, shown once.
 */
class HomeVipKoiDialog(context: Context) : HomeImagePopupDialog(context, HomeDialogType.NEW_GUEST_KOI.priority) {

    /** Remembers that it showed. */
    override fun show() {
        super.show()
        ZTSharePrefs.getInstance().commitData(getPopupKey(), true)
    }

    fun show(entity: PopupEntity?) {
        showEntity(entity)
    }

    companion object {
        /** The preference that is true once the pop-up has shown. */
        fun getPopupKey(): String = "key_home_vip_koi_popup_shown"

        /** Asks for the pop-up; the callback gets null without one. */
        fun queryPopup(callback: (HomeGetVipKoiPopUpInfo?) -> Unit) {
            ZTService.build("15791", "getVipKoiPopUpInfo").call(object : ZTCallbackBase<HomeGetVipKoiPopUpInfo>() {
                override fun onSuccess(model: HomeGetVipKoiPopUpInfo?) {
                    callback(model)
                }

                override fun onError(error: TZError?) {
                    callback(null)
                }
            })
        }
    }
}
