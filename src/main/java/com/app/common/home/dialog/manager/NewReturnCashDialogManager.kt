package com.app.common.home.dialog.manager

import com.app.base.helper.ZTSharePrefs

/**
 * Remembers that the new-user cash-back dialog has been shown; it is shown once.
 */
object NewReturnCashDialogManager {

    private const val SHOWED_KEY = "is_new_return_cash_dialog_showed"

    fun markDialogShown() {
        ZTSharePrefs.getInstance().putBoolean(SHOWED_KEY, true)
    }
}
