/*
 * Turns key events from the pay number keyboard into edits on one bound EditText. The delete code
 * removes the character before the cursor, the custom space code does nothing, and every other
 * code is inserted as a character at the cursor. When haptic feedback is enabled, releasing any
 * key other than that space key makes the keyboard view vibrate. Swipe, press and text callbacks
 * are ignored.
 */
package ctrip.android.pay.business.component.keyboard

import android.inputmethodservice.Keyboard
import android.inputmethodservice.KeyboardView
import android.view.HapticFeedbackConstants
import android.widget.EditText

import com.tencent.matrix.trace.core.AppMethodBeat

class PayNumberKeyboardAction(edit : EditText, keyboardView : KeyboardView) : KeyboardView.OnKeyboardActionListener {
    private var mHapticFeedback: Boolean = false
    var mEditText: EditText? = null //绑定键盘的输入框

    private var mKeyboardView: KeyboardView? = null //数字键盘

    init {
        AppMethodBeat.i(156164)
        mEditText = edit
        mKeyboardView = keyboardView
        AppMethodBeat.o(156164)
    }

    fun setHapticFeedback(feedback: Boolean) {
        mHapticFeedback = feedback
    }

    override fun swipeDown() {}

    override fun swipeLeft() {}

    override fun swipeRight() {}

    override fun swipeUp() {}

    override fun onPress(primaryCode: Int) {}

    /*
   * 当触摸某键盘时释放时调用此方法，这时可以去拿我们所绑定EditText中的内容
   * primaryCode : 释放的键盘键值
   * */
    override fun onRelease(primaryCode: Int) {
        AppMethodBeat.i(156181)
        // Off by default; vibration happens only after setHapticFeedback(true).
        if (!mHapticFeedback) {
            AppMethodBeat.o(156181)
            return
        }
        if (primaryCode != PayNumberKeyBoardView.getKEYCODE_CUSTOMER_SPACE()) {
            //添加键盘震动
            mKeyboardView?.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING)
        }
        AppMethodBeat.o(156181)
    }

    /*
    * 当识别出执行的按键时调用此方法
    * primaryCode : 被按键的键值
    * keyCodes    : 触发的所有按键的键值数组
    * */
    override fun onKey(primaryCode: Int, keyCodes: IntArray?) {
        AppMethodBeat.i(156212)

        val editable = mEditText?.getText() //获取输入框内容
        // Falls back to -1 when no EditText is bound; the editable is then null too, so no branch
        // edits anything.
        var start = mEditText?.getSelectionStart() ?: -1
        if (primaryCode == Keyboard.KEYCODE_DELETE) { //删除键
            // With the cursor at 3 in "1234", index 2 is deleted, leaving "124". With the cursor
            // at 0, nothing is deleted.
            if (editable != null && editable.length > 0 && start > 0) { //起始位置大于0，才执行删除操作
                editable.delete(start - 1, start) //获得删除位置光标的位置，然后删除前一个位置的值
            }
        } else if (primaryCode == PayNumberKeyBoardView.getKEYCODE_CUSTOMER_SPACE()) { //空格键
            AppMethodBeat.o(156212)
            return
        } else {
            // The key code itself is used as the character, so code 49 inserts "1" at the cursor.
            editable?.insert(start, Character.toString(primaryCode.toChar())) //获取字符创建并添加到EditText中
        }
        AppMethodBeat.o(156212)
    }

    /*
    * 当识别出一串字符时调用此方法
    * */
    override fun onText(text: CharSequence?) {}
}
