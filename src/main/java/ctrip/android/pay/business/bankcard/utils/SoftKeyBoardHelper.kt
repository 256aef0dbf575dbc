/*
 * Asks a SoftHideKeyBoardUtil to call an event once the keyboard is next seen hidden, and returns
 * true only if the keyboard is showing now.
 */
package ctrip.android.pay.business.bankcard.utils

import com.tencent.matrix.trace.core.AppMethodBeat

import ctrip.base.component.dialog.CtripDialogHandleEvent

public object SoftKeyBoardHelper {

    /**
     * true: 键盘当前显示，收起后回调 ctripHandleEvent；否则返回 false
     */
    fun foldUpSoftKeyBoard(softHideKeyBoardUtil: SoftHideKeyBoardUtil?, ctripHandleEvent: CtripDialogHandleEvent):Boolean{
        AppMethodBeat.i(146228)
        // The keyboard is not hidden here; with a null util or no keyboard showing, nothing is
        // armed.
        if(softHideKeyBoardUtil != null && softHideKeyBoardUtil.isSoftKeyboardShow()){
            softHideKeyBoardUtil?.setCloseState(true)
            softHideKeyBoardUtil?.setCloseEventCallback(ctripHandleEvent)
            AppMethodBeat.o(146228)
            return true
        }
        AppMethodBeat.o(146228)
        return false
    }
}
