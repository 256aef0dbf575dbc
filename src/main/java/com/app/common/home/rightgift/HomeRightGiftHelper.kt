/*
 * Opens the home-page right gift dialog by calling its loadData, unless a stored preference flag
 * says to skip it.
 */
package com.app.common.home.rightgift

import android.content.Context
import com.app.base.helper.ZTSharePrefs
import com.app.common.home.rightgift.dialog.HomeRightGiftDialog
import com.tencent.matrix.trace.core.AppMethodBeat

object HomeRightGiftHelper {
    @JvmStatic
    fun show(context: Context) {
        AppMethodBeat.i(63170)
        // The flag defaults to false, so the dialog loads until true is stored under this key.
        if (ZTSharePrefs.getInstance().getBoolean("key_homepage_right_gift", false)) {
            AppMethodBeat.o(63170)
            return
        }
        val helper = HomeRightGiftDialog(context)
        helper.loadData()
        AppMethodBeat.o(63170)
    }
}
