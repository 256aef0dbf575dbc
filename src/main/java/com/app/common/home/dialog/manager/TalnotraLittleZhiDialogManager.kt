package com.app.common.home.dialog.manager

import com.app.base.helper.ZTSharePrefs
import com.app.base.login.ZTLoginManager

/**
 * Remembers, for each signed-in user, that the travel assistant dialog has been shown; it is shown
 * once a user.
 */
object TalnotraLittleZhiDialogManager {

    private const val LITTLE_ZHI_KEY = "little_zhi_dialog"

    fun onDialogShown() {
        val userId = ZTLoginManager.getUserId() ?: return
        ZTSharePrefs.getInstance().putBoolean(LITTLE_ZHI_KEY + userId, true)
    }
}
