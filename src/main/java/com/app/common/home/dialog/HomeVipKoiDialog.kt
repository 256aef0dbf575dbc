package com.app.common.home.dialog

import android.content.Context
import android.widget.ImageView
import com.app.base.business.ZTCallbackBase
import com.app.base.dialog.manager.model.HomeDialogType
import com.app.base.helper.ZTSharePrefs
import com.app.base.utils.ImageLoader
import com.app.base.utils.uri.URIUtil
import com.app.base.widget.BaseCustomDialog
import com.app.common.home.dialog.model.HomeGetVipKoiPopUpInfo
import com.app.common.home.dialog.model.PopupEntity
import com.app.jsc.ZTService
import com.app.lib.display.DisplayManager
import com.app.main.R

/**
 * The member koi pop-up of the home page, shown once. Its picture fills it; a tap opens its page.
 */
class HomeVipKoiDialog(context: Context) : BaseCustomDialog(context) {

    private var entity: PopupEntity? = null

    override fun getContentLayoutRes(): Int = R.layout.dialog_union

    override fun getPriority(): Int = HomeDialogType.NEW_GUEST_KOI.priority

    override fun showBottomCloseBtn(): Boolean = true

    override fun initView() {
        mFrame.background = null
        val data = entity ?: return
        ImageLoader.getInstance().display(findViewById<ImageView>(R.id.mImgBg), data.imageUrl)
        findViewById<android.view.View>(R.id.mImgClick).setOnClickListener {
            URIUtil.openURI(context, data.jumpUrl)
            dismiss()
        }
    }

    /** Remembers that it showed: the pop-up shows once. */
    override fun show() {
        super.show()
        ZTSharePrefs.getInstance().commitData(getPopupKey(), true)
    }

    /** Queues the pop-up for the entity; nothing without one. */
    fun show(entity: PopupEntity?) {
        if (entity == null) {
            return
        }
        this.entity = entity
        DisplayManager.addDisplay(this)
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

                override fun onError(error: com.app.base.business.TZError?) {
                    callback(null)
                }
            })
        }
    }
}
