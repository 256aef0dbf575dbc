/*
 * Decides whether to show the rating dialog and, when it does, records the showing and logs show
 * and click events. showRatingDialog asks canShow, which reads two preference entries: a shared
 * last-shown time and a flag keyed by client id, user id and app version. After showing, both
 * entries are written, so later calls see the new time and the set flag. Callers receive the
 * dialog's outcomes through RatingCallback.
 */
package com.zt.base.dialog.feedback

import android.app.Activity

import com.zt.base.R
import com.zt.base.helper.ZTSharePrefs
import com.zt.base.log.ZTUBTLogUtil

import ctrip.android.service.clientinfo.ClientID
import ctrip.foundation.config.AppInfoConfig

object UsersRatingsManager {
    /**
     * Seven days in milliseconds: 7 × 86,400,000 = 604,800,000. It fits in Int and is widened when
     * compared with Long times.
     */
    const val DAY_7 = 7 * 24 * 60 * 60 * 1000

    @JvmStatic
    fun showRatingDialog(activity: Activity,line:String?,scene:String?,callback: RatingCallback?) {
        // 获取CID、userId（没有查出来置空字符串）、App版本名
        val cid = ClientID.getClientID()
        // A missing user id becomes an empty string so the flag key can still be built; users
        // without an id share one key for a given client and version.
        var userId = AppInfoConfig.getUserId() ?: ""
        val appVersionCode = AppInfoConfig.getAppVersionName()

        // 是否可以显示
        val canShow = canShow(cid, userId, appVersionCode)
        // When the dialog is suppressed, nothing is written to preferences or logged.
        if (!canShow) return

        // 显示弹框
        val dialog = HomeFeedbackScoreDialog(activity, R.style.ZTPublicDialog_Theme)
        dialog.setDialogCallback(object : HomeFeedbackScoreDialog.OnScoreHandleCallback {
            override fun onScore(dialog: HomeFeedbackScoreDialog) {
                // The dialog does not close itself on score, so it is dismissed here; that
                // dismissal also produces onClose.
                dialog.dismiss()

                // 点击出去评分
                callback?.onScore()

                ZTUBTLogUtil.logTrace(
                    "O_TRN_ZxFlight_Click", mapOf(
                        "" to "evaluatePopUpSupportClick",
                        "line" to line,
                        "scene" to scene,
                    )
                )
            }

            override fun onCancel(dialog: HomeFeedbackScoreDialog) {
                // 点击拒绝
                callback?.onCancel()

                ZTUBTLogUtil.logTrace(
                    "O_TRN_ZxFlight_Click", mapOf(
                        "" to "evaluatePopUpOpposeClick",
                        "line" to line,
                        "scene" to scene,
                    )
                )
            }

            override fun onClose(dialog: HomeFeedbackScoreDialog) {
                // 任意方式关闭
                callback?.onClose()
            }
        })
        // Both preference entries are written right after show, before any button is tapped, so a
        // dialog closed without a choice still counts as shown.
        dialog.show()

        // 同一个用户，一段时间内，只能弹一次，弹完后存一下
        ZTSharePrefs.getInstance().putLong("lastShowRatingTime",System.currentTimeMillis()) // 闭环：同一个用户，日期跨度 7 天内只能出现一次
        ZTSharePrefs.getInstance().putBoolean("lastUserRating_${cid}${userId}_${appVersionCode}", true) // 同一用户同一版本只弹一次

        ZTUBTLogUtil.logTrace(
            "O_TRN_ZxFlight_Show", mapOf(
                "" to "evaluatePopUpShow",
                "line" to line,
                "scene" to scene,
            )
        )
    }

    // 闭环管理
    private fun canShow(
        cid: String?,
        uid: String?,
        appVer: String?
    ): Boolean {
        // Defaults to 0 when the dialog has never been shown, so the seven-day check passes on the
        // first run.
        val lastShowRatingTime = ZTSharePrefs.getInstance().getLong("lastShowRatingTime",0L) // 闭环：同一个用户，日期跨度 7 天内只能出现一次
        val currentTimeMillis = System.currentTimeMillis()
        val hasShowRating =
            ZTSharePrefs.getInstance().getBoolean("lastUserRating_${cid}${uid}_${appVer}", false) // 同一用户同一版本只弹一次

        // Without a client id the dialog never shows, even though the flag lookup above has
        // already run.
        if (cid.isNullOrBlank()) return false
        // Example: a showing 3 days ago gives 259,200,000 ms, which is below 604,800,000, so this
        // returns false; after 8 days the check passes.
        if (currentTimeMillis - lastShowRatingTime < DAY_7) return false
        if (hasShowRating) return false

        return true
    }

    interface RatingCallback {
        fun onCancel()
        fun onScore()
        fun onClose()
    }
}
