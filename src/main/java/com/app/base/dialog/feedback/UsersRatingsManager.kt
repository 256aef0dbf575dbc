/*
 * Shows the feedback rating dialog at most once per client ID, user and app version, and at most
 * once every seven days overall. showRatingDialog asks canShow to check both stored gates, wires
 * the dialog buttons to the RatingCallback and click traces, and after showing saves the time and
 * per-version flag in ZTSharePrefs.
 */
package com.app.base.dialog.feedback

import android.app.Activity
import android.content.Context
import com.app.base.R
import com.app.base.helper.ZTSharePrefs
import com.app.base.log.ZTUBTLogUtil
import ctrip.android.service.clientinfo.ClientID
import ctrip.foundation.config.AppInfoConfig
import kotlin.jvm.JvmStatic

object UsersRatingsManager {

    /**
     * Seven days in milliseconds, 604,800,000, which still fits in an Int.
     */
    const val DAY_7 = 7 * 24 * 60 * 60 * 1000

    /**
     * Fails on the first gate hit: a blank client ID, a show less than DAY_7 ago (six days back
     * gives 518,400,000 < 604,800,000), or an already set flag for this ID, user and version. A
     * missing lastShowRatingTime reads as 0, so the time gate passes on first use.
     */
    private fun canShow(cId : String?,userName:String?, appVersionName:String?): Boolean {
        val lastShowTime = ZTSharePrefs.getInstance().getLong("lastShowRatingTime", 0)
        val now = System.currentTimeMillis()
        val userRated = ZTSharePrefs.getInstance().getBoolean("lastUserRating_${cId+userName+"_"+appVersionName}", false)

        if (cId.isNullOrBlank()) {
            return false
        }

        if (now - lastShowTime < DAY_7) {
            return false
        }

        if (userRated) {
            return false
        }

        return true
    }


    @JvmStatic
    fun showRatingDialog(activity: Context,line: String?, scene: String?,callback: RatingCallback?) {
        val cId = ClientID.getClientID()
        val userName = AppInfoConfig.getUserId() ?: ""
        val appVersionName = AppInfoConfig.getAppVersionName()
        if (!canShow(cId,userName,appVersionName)) {
            return
        }

        val dialog = HomeFeedbackScoreDialog(activity, R.style.InputDialog)
        dialog.setDialogCallback(object : HomeFeedbackScoreDialog.OnScoreHandleCallback {
            // Dismisses before reporting, then traces a support click with line and scene.
            override fun onScore(dialog: HomeFeedbackScoreDialog) {

                dialog.dismiss()
                callback?.onScore()
                val data = mutableMapOf<String, Any?>()
                data["bizKey"] = "evaluatePopUpSupportClick"
                data["line"] = line
                data["scene"] = scene
                ZTUBTLogUtil.logTrace("O_TRN_ZxFlight_Click", data)
            }

            override fun onCancel(dialog: HomeFeedbackScoreDialog) {
                callback?.onCancel()
                val data = mutableMapOf<String, Any?>()
                data["bizKey"] = "evaluatePopUpOpposeClick"
                data["line"] = line
                data["scene"] = scene
                ZTUBTLogUtil.logTrace("O_TRN_ZxFlight_Click", data)

            }

            override fun onClose(dialog: HomeFeedbackScoreDialog) {
                callback?.onClose()
            }
        })

        // Returning here also skips the prefs writes below, leaving both gates open for a later
        // call.
        if (activity is Activity && activity.isFinishing) {
            return
        }

        dialog.show()

        // Saved only once shown; the per-version flag is set whichever button the user later
        // presses.
        ZTSharePrefs.getInstance().putLong("lastShowRatingTime", System.currentTimeMillis())
        ZTSharePrefs.getInstance()
            .putBoolean("lastUserRating_${cId+userName+"_"+appVersionName}", true)

        val data = mutableMapOf<String, Any?>()
        data["bizKey"] = "evaluatePopUpShow"
        data["line"] = line
        data["scene"] = scene
        ZTUBTLogUtil.logTrace("O_TRN_ZxFlight_Show", data)
    }

    interface RatingCallback {
        fun onScore()
        fun onCancel()
        fun onClose()

    }
}
