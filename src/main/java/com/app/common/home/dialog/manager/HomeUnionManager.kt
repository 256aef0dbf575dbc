package com.app.common.home.dialog.manager

import android.content.Context
import com.app.base.business.TZError
import com.app.base.business.ZTCallbackBase
import com.app.base.helper.ZTSharePrefs
import com.app.base.log.ZTUBTLogUtil
import com.app.common.home.dialog.HomeImagePopupDialog
import com.app.common.home.dialog.model.ActivityModalModel
import com.app.common.home.dialog.model.ModalModel
import com.app.common.home.dialog.model.PopupEntity
import com.app.jsc.ZTService

/**
 * The activity pop-ups of the train home page: asks for them and queues each one with a picture
 * that has not yet shown its maximum number of times.
 */
object HomeUnionManager {

    /** True while the train home page is open. */
    var onHomePage: Boolean = false

    fun initManager(context: Context) {
        showUnionDialog(context, null)
    }

    /**
     * Asks for the pop-ups and queues them while the home page is open; the callback gets the
     * answer, or null when there is none.
     */
    fun showUnionDialog(context: Context, callback: ((ActivityModalModel?) -> Unit)?) {
        ZTService.build("15791", "getActivityModal").call(object : ZTCallbackBase<ActivityModalModel>() {
            override fun onSuccess(model: ActivityModalModel?) {
                if (model == null || model.resultCode < 0) {
                    callback?.invoke(null)
                    return
                }
                if (onHomePage) {
                    model.activityModal?.forEach { showModal(context, it) }
                }
                callback?.invoke(model)
            }

            override fun onError(error: TZError?) {
                callback?.invoke(null)
            }
        })
    }

    private fun showModal(context: Context, model: ModalModel) {
        val key = "KEY_UNION_PRIORITY_" + model.priority
        val shown = ZTSharePrefs.getInstance().getInt(key, 0)
        if (shown >= model.maxShowCount || model.bgImg.isNullOrEmpty() || model.priority <= 0) {
            return
        }
        val entity = PopupEntity()
        entity.imageUrl = model.bgImg
        entity.jumpUrl = model.targetUrl
        val dialog = HomeImagePopupDialog(context, model.priority)
        dialog.setOnShowListener {
            ZTSharePrefs.getInstance().commitData(key, shown + 1)
            ZTUBTLogUtil.logTrace(model.ubtView)
        }
        dialog.showEntity(entity)
    }
}
