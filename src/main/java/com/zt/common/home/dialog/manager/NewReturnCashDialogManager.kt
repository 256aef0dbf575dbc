/*
 * Shows a return-cash dialog at most until a shared-preference flag is set. The entry point skips
 * users who are logged out or carry label 101042, requests the dialog data inside trainScope, and
 * shows the dialog only if the response has one. Nothing here sets the flag except markShowed.
 */
package com.zt.common.home.dialog.manager

import android.content.Context
import com.zt.base.core.api2.api.Api
import com.zt.base.core.api2.extension.awaitNullable
import com.zt.base.core.api2.request.ZTRequest
import com.zt.base.core.api2.scope.business.trainScope
import com.zt.base.helper.ZTSharePrefs
import com.zt.base.login.ZTLoginManager
import com.zt.common.home.dialog.NewReturnCashDialog
import com.zt.common.home.dialog.model.NewReturnCashModel

object NewReturnCashDialogManager {


    /**
     * A single key for the whole app, not per user, so once set it hides the dialog for every
     * account.
     */
    private const val SHOWED_KEY = "is_new_return_cash_dialog_showed"

    private fun isShowed(): Boolean = ZTSharePrefs.getInstance().getBoolean(SHOWED_KEY, false)

    fun markShowed() {
        ZTSharePrefs.getInstance().putBoolean(SHOWED_KEY, true)
    }

    /**
     * 未展示过且用户没有 101042 标签时，请求弹框数据并弹出返现弹框
     */
    fun putNewReturnCashDialog(mContext: Context) {

        if (isShowed()) return

        // With no logged-in user, no request is made.
        val user = ZTLoginManager.getUser() ?: return
        if (user.hasUserLabels(101042)) return

        trainScope {

            val api = Api(17679, "")
            val model = ZTRequest.build(api.code, api.name, NewReturnCashModel::class.java)
                .config(mDefaultConfig)
                .config(null)
                .addParams(null)
                .handleHttpHeader()
                .awaitNullable()


            // Nothing is shown if awaitNullable yields null or the response has no dialog.
            model?.dialog?.also {
                NewReturnCashDialog(mContext).showDialog(it)
            }

        }

    }

}
