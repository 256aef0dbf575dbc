/*
 * Maps the row picked in a list dialog to an app icon and switches the launcher entrance for the
 * debug activity it holds.
 */
package com.app.debug

import com.app.base.utils.app.AppIcon
import com.app.base.utils.app.AppIconManager
import com.app.debug.business.widget.ListSelectDialog
import com.tencent.matrix.trace.core.AppMethodBeat

class AppIconSelectListener(private val activity: ZTDebugOtherActivity) :
    ListSelectDialog.OnItemSelectListener {

    override fun onItemSelect(position: Int, value: String) {
        AppMethodBeat.i(109134)
        // Position 0 picks DEFAULT, 1 VIP30 and 2 VIP40; any other position does nothing, and the
        // value string is never read, so only the list order matters.
        when (position) {
            0 -> {
                AppIconManager.postAppEntrance(activity, AppIcon.DEFAULT, true)
                // Each branch posts the icon choice first and only then calls
                // actionChangeEntrance.
                AppIconManager.actionChangeEntrance(activity)
            }
            1 -> {
                AppIconManager.postAppEntrance(activity, AppIcon.VIP30, true)
                AppIconManager.actionChangeEntrance(activity)
            }
            2 -> {
                AppIconManager.postAppEntrance(activity, AppIcon.VIP40, true)
                AppIconManager.actionChangeEntrance(activity)
            }
        }
        AppMethodBeat.o(109134)
    }
}
