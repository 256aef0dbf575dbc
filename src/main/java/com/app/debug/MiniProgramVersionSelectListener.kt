/*
 * Shows the version picked in a list dialog on the activity's debugSetMiniProgramVersion row and
 * stores it under key_open_mini_program_version.
 */
package com.app.debug

import com.app.base.helper.ZTSharePrefs
import com.app.debug.business.widget.ListSelectDialog
import com.app.debug.widget.DebugItemView
import com.app.main.R
import com.tencent.matrix.trace.core.AppMethodBeat

class MiniProgramVersionSelectListener(private val activity: ZTDebugOtherActivity) :
    ListSelectDialog.OnItemSelectListener {

    override fun onItemSelect(position: Int, value: String) {
        AppMethodBeat.i(100524)
        // The position is ignored, and only the selected value string is shown and stored.
        val textView = activity.findViewById<DebugItemView>(R.id.debugSetMiniProgramVersion)
        textView.setDebugDesc(value)
        ZTSharePrefs.getInstance().putString("key_open_mini_program_version", value)
        AppMethodBeat.o(100524)
    }
}
