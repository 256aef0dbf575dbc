/*
 * Student privilege pop-up: a BasePopView that inflates its fixed layout into itself on
 * construction and offers no further setup or listeners.
 */
package com.app.flight.common.widget.popwindow.impl

import android.content.Context
import android.view.LayoutInflater
import com.app.flight.common.widget.popwindow.BasePopView
import com.app.main.R
import com.tencent.matrix.trace.core.AppMethodBeat

/**
 * <p>
 * 类描述: 学生特权弹窗
 *
 */
class FlightStudentPrivilege(context: Context):BasePopView(context) {

    init {
        AppMethodBeat.i(70208)

        LayoutInflater.from(context).inflate(R.layout.view_student_privilege_window, this)
        AppMethodBeat.o(70208)
    }




}
