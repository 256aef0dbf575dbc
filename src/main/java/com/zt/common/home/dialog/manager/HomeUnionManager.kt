/*
 * Fetches activity modals from a backend service and shows each one whose recorded show count is
 * still below its limit. init starts loadData, and its callback gets the parsed model, or null if
 * the request fails, returns a negative result code or throws. Then it calls showModal for each
 * entry in activityModal, in list order. The count is read from shared preferences under a key
 * built from the modal's priority.
 */
package com.zt.common.home.dialog.manager

import android.content.Context
import com.zt.base.core.api2.api.Api
import com.zt.base.core.api2.extension.await
import com.zt.base.core.api2.request.ZTRequest
import com.zt.base.core.api2.scope.business.trainScope
import com.zt.base.helper.ZTSharePrefs
import com.zt.base.utils.JSONObjectBuilder
import com.zt.base.utils.PubFun
import com.zt.base.utils.SYLog
import com.zt.common.home.dialog.UnionModalDialog
import com.zt.common.home.dialog.model.ActivityModalModel
import com.zt.common.home.dialog.model.ModalModel

class HomeUnionManager {

    fun init(mContext: Context) {
        loadData {
            if (it == null) return@loadData

            // A null model or empty list stops here, so the non-null assertion on activityModal
            // below only runs when the list has items.
            if (PubFun.isEmpty(it.activityModal)) return@loadData

            for (dialog in it.activityModal!!) {
                showModal(mContext, dialog)
            }
        }
    }

    private fun loadData(call: (ActivityModalModel?) -> kotlin.Unit) {
        trainScope {
            val params = JSONObjectBuilder.get().build()
            val services = Api(15791, "")
            val request = ZTRequest
                .build(services.code, services.name, ActivityModalModel::class.java)
                .config(mDefaultConfig)
                .config(null)
                .addParams(params)
                .handleHttpHeader()
            val jsonObject = request.await()
            // A negative resultCode is handled like a missing response: the caller gets null and
            // shows nothing.
            if (jsonObject == null || jsonObject.resultCode < 0) {
                call(null)
                return@trainScope
            }

            call(jsonObject)
        }.catch { call(null) }
    }

    private fun showModal(context: Context, model: ModalModel) {
        // Number of times this modal has already been shown
        val priority = ZTSharePrefs.getInstance().getInt(
            "KEY_UNION_PRIORITY_" + model.priority,
            0
        )
        // For example, if maxShowCount is 3, a stored count of 3 skips the modal and a count of 2
        // still shows it.
        if (priority >= model.maxShowCount) {
            SYLog.d(
                "HomeUnionDialog",
                "dialog" + model.priority + " invalid show>> " + priority + "" + model.maxShowCount + "" + model.bgImg
            )
            return
        }

        val dialog = UnionModalDialog(context)
        dialog.show(model)
    }
}
