/*
 * Requests a status model when AppUtil.isZX() is true and a user is logged in. It shows
 * LittleZhiDialog if the status asks for it and this user is not flagged, then caches the model.
 * The flag is keyed by user ID and set only by markShown.
 */
package com.zt.common.home.dialog.manager

import android.content.Context
import com.zt.base.core.api2.api.Api
import com.zt.base.core.api2.extension.awaitNullable
import com.zt.base.core.api2.request.ZTRequest
import com.zt.base.core.api2.scope.business.trainScope
import com.zt.base.helper.ZTSharePrefs
import com.zt.base.login.ZTLoginManager
import com.zt.base.utils.AppUtil
import com.zt.common.home.data.LittleZhiCache
import com.zt.common.home.dialog.LittleZhiDialog
import com.zt.train.personal.model.LittleTripStatus
import com.zt.train.personal.model.LittleTalnotraModel

object TalnotraLittleZhiDialogManager {

    private const val LITTLE_ZHI_KEY = "little_zhi_dialog"

    /**
     * Precondition: a logged-in user, since the !! throws when getUser() is null; this check runs
     * after the request returns.
     */
    private fun isShown() = ZTSharePrefs.getInstance()
        .getBoolean(LITTLE_ZHI_KEY + ZTLoginManager.getUser()!!.userID, false)

    fun markShown() {
        // When logged out, this returns without storing any flag.
        val userId = ZTLoginManager.getUser()?.userID ?: return
        ZTSharePrefs.getInstance().putBoolean(LITTLE_ZHI_KEY + userId, true)
    }

    /**
     * 已登录时请求小智状态，需要时弹框，并缓存请求结果
     */
    fun putTalnotraLittleZhiDialog(mContext: Context) {

        if (AppUtil.isZX() && ZTLoginManager.isLogined()) {
            trainScope {
                val api = Api(17679, "")
                val model = ZTRequest.build(api.code, api.name, LittleTalnotraModel::class.java)
                    .config(mDefaultConfig)
                    .config(null)
                    .addParams(null)
                    .handleHttpHeader()
                    .awaitNullable()

                val talnotraStatus: LittleTripStatus? = model?.talnotraStatus
                talnotraStatus?.also { status ->
                    if (status.showModal == 1) {
                        if (!isShown()) {
                            LittleZhiDialog(mContext).showDialog(status)
                        }
                    }
                }
                // Runs whether or not a dialog was shown, so a null model is cached too.
                LittleZhiCache.setCache(model)
            }
        }
    }

}
