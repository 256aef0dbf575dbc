/*
 * Decides, for the logged-in user, whether the VIP sale prompt may show, using a close count and a
 * last-show time kept in shared preferences under keys suffixed with the userID. Callers record a
 * display with saveShowDate and a dismissal with incrementCloseCount. With no user model, the
 * check returns false and both writers do nothing.
 */
package com.app.common.union.vip

import com.app.base.helper.ZTSharePrefs
import ctrip.android.login.manager.LoginManager

object VipSaleManager {
    private const val SHOW_DATE_KEY_PREFIX = "home_vip_sale_show_date_"
    private const val CLOSE_COUNT_KEY_PREFIX = "home_vip_sale_close_count_"
    /**
     * Thirty days in milliseconds, 2,592,000,000, which is past Int range and so is built as Long.
     */
    private const val SHOW_INTERVAL_MS = 30L * 24 * 60 * 60 * 1000

    @JvmStatic
    fun shouldShowVipSale(): Boolean {
        val userModel = LoginManager.safeGetUserModel() ?: return false
        val showDateKey = SHOW_DATE_KEY_PREFIX + userModel.userID
        val closeCountKey = CLOSE_COUNT_KEY_PREFIX + userModel.userID
        val closeCount = ZTSharePrefs.getInstance().getInt(closeCountKey, 0)
        // Three or more closes hide the prompt no matter how much time has passed.
        if (closeCount >= 3) {
            return false
        }
        val lastShowDate = ZTSharePrefs.getInstance().getLong(showDateKey, 0L)
        // A stored 0 means no show was ever saved, so the first display is allowed.
        if (lastShowDate == 0L) {
            return true
        }
        // For example, a prompt shown 29 days ago stays hidden, while one shown 30 or more days
        // ago may show again.
        return System.currentTimeMillis() - lastShowDate >= SHOW_INTERVAL_MS
    }

    @JvmStatic
    fun incrementCloseCount() {
        val userModel = LoginManager.safeGetUserModel() ?: return
        val key = CLOSE_COUNT_KEY_PREFIX + userModel.userID
        val current = ZTSharePrefs.getInstance().getInt(key, 0)
        ZTSharePrefs.getInstance().putInt(key, current + 1)
    }

    @JvmStatic
    fun saveShowDate() {
        val userModel = LoginManager.safeGetUserModel() ?: return
        val key = SHOW_DATE_KEY_PREFIX + userModel.userID
        ZTSharePrefs.getInstance().putLong(key, System.currentTimeMillis())
    }
}
