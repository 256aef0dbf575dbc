package com.app.common.home.dialog

import android.content.Context
import android.widget.ImageView
import com.app.base.business.ZTCallbackBase
import com.app.base.helper.ZTSharePrefs
import com.app.base.utils.DateUtil
import com.app.base.utils.ImageLoader
import com.app.base.utils.uri.URIUtil
import com.app.base.widget.BaseCustomDialog
import com.app.common.home.dialog.model.HomePageTrainPopupModel
import com.app.common.home.dialog.model.PopupEntity
import com.app.jsc.ZTService
import com.app.lib.display.DisplayManager
import com.app.main.R
import java.util.Calendar

/**
 * The pop-up of the home page's train offer (a free seat change and the like), at most once a day. Its picture fills it; a tap opens its page.
 */
class HomeSeatSendDialog(context: Context) : BaseCustomDialog(context) {

    private var entity: PopupEntity? = null

    override fun getContentLayoutRes(): Int = R.layout.dialog_union

    override fun getPriority(): Int = 0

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

    /** Remembers the day it showed: the pop-up shows at most once a day. */
    override fun show() {
        super.show()
        ZTSharePrefs.getInstance().commitData("HomeSeatSendDialog", DateUtil.formatDate(Calendar.getInstance()))
    }

    /** Queues the pop-up for the entity; nothing without one. */
    fun showPopupEntity(entity: PopupEntity?) {
        if (entity == null) {
            return
        }
        this.entity = entity
        DisplayManager.addDisplay(this)
    }

    companion object {

        /** Asks for the pop-up; the callback gets null without one. */
        fun queryPopup(callback: (HomePageTrainPopupModel?) -> Unit) {
            ZTService.build("15791", "getHomePageTrainPopup").call(object : ZTCallbackBase<HomePageTrainPopupModel>() {
                override fun onSuccess(model: HomePageTrainPopupModel?) {
                    callback(model)
                }

                override fun onError(error: com.app.base.business.TZError?) {
                    callback(null)
                }
            })
        }
    }
}
