/*
 * Shows a home-page confirm dialog with one trip's departure, train, duration and arrival details,
 * plus a title, a description and an action button, all taken from a RobConfirmPopModel. The
 * caller creates the dialog and calls bindConfirmModel, which fills the views and hands the dialog
 * to DisplayManager. ext and getPriority supply the page name and priority that go with it.
 * Showing the dialog logs a trace event, and so does clicking its button.
 */
package com.app.common.rob.comfirm

import android.content.Context
import com.app.base.dialog.SupportedPage
import com.app.base.dialog.manager.model.HomeDialogType
import com.app.base.log.ZTUBTLogUtil
import com.app.base.utils.uri.URIUtil
import com.app.base.widget.BaseCustomDialog
import com.app.base.widget.ZTTextView
import com.app.lib.display.DisplayManager
import com.app.lib.display.core.Displayable
import com.app.lib.display.model.DisplayExt
import com.app.main.R
import com.tencent.matrix.trace.core.AppMethodBeat

class RobConfirmDialog(context: Context) : BaseCustomDialog(context), Displayable {

    override fun ext(): DisplayExt {
        AppMethodBeat.i(104364)
        val ext = DisplayExt(SupportedPage.HOME_TRAIN.name)
        AppMethodBeat.o(104364)
        return ext
    }

    override fun getPriority(): Int {
        AppMethodBeat.i(104359)
        // The priority comes from the ROB_CONFIRM entry of HomeDialogType, so its order against
        // other home dialogs is set there.
        val priority = HomeDialogType.ROB_CONFIRM.priority
        AppMethodBeat.o(104359)
        return priority
    }

    override fun getContentLayoutRes() = R.layout.dialog_home_rob_confirm

    init {
        AppMethodBeat.i(104330)
        AppMethodBeat.o(104330)
    }

    override fun initView() {
        AppMethodBeat.i(104334)
        mFrame.background = null
        // Because the dialog is not cancelable, the back key cannot close it; it closes through
        // the button or the bottom close button enabled below.
        setCancelable(false)
        AppMethodBeat.o(104334)
    }

    override fun showBottomCloseBtn(): Boolean = true

    override fun show() {
        AppMethodBeat.i(104358)
        super.show()
        ZTUBTLogUtil.logTrace("trip_firstpage_deduction_show")
        AppMethodBeat.o(104358)
    }

    /**
     * 绑定确认弹窗数据，并将弹窗加入展示队列
     *
     * @param model 弹窗数据，为空时不做处理
     */
    fun bindConfirmModel(model: RobConfirmPopModel?) {
        AppMethodBeat.i(104356)
        // A null model returns before any view is touched or the dialog is queued. The matching
        // AppMethodBeat.o must run before that return so that each i call stays paired.
        model ?: let {
            AppMethodBeat.o(104356)
            return
        }
        findViewById<ZTTextView>(R.id.tvFromDate).text = model.departDate
        findViewById<ZTTextView>(R.id.tvFromTime).text = model.departTime
        findViewById<ZTTextView>(R.id.tvFromStation).text = model.departStation

        findViewById<ZTTextView>(R.id.tvTrainNo).text = model.trainNo
        findViewById<ZTTextView>(R.id.tvTripTime).text = model.travelTime

        findViewById<ZTTextView>(R.id.tvToDate).text = model.arriveDate
        findViewById<ZTTextView>(R.id.tvToTime).text = model.arriveTime
        findViewById<ZTTextView>(R.id.tvToStation).text = model.arriveStation

        findViewById<ZTTextView>(R.id.tvConfirmTitle).text = model.confirmTitle
        findViewById<ZTTextView>(R.id.tvConfirmDesc).text = model.confirmTxt
        findViewById<ZTTextView>(R.id.btnConfirm).text = model.buttonTxt
        // The lambda captures this model, so binding again replaces the listener with one that
        // uses the new buttonUrl. The URL opens before the dialog is dismissed and before the
        // click is logged.
        findViewById<ZTTextView>(R.id.btnConfirm).setOnClickListener {
            URIUtil.openURI(context, model.buttonUrl)
            dismiss()
            ZTUBTLogUtil.logTrace("trip_firstpage_deduction_view_click")
        }

        // The dialog is queued only after every view has been filled.
        DisplayManager.addDisplay(this)
        AppMethodBeat.o(104356)
    }
}
