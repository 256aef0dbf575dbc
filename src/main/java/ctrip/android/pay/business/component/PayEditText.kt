/*
 * Wraps one edit text, built as the number-keyboard kind, in a frame and sends its focus changes
 * through one shared listener. That listener first lets the custom keyboard react, if
 * setCtripKeyboard enabled it, and then calls onFocusListen. The setters write straight to the
 * inner edit text, and setEditorWatchListener keeps at most one watcher attached.
 */
package ctrip.android.pay.business.component

import android.content.Context
import android.text.InputFilter
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import ctrip.android.pay.business.component.keyboard.PayNumberKeyboardEditText

/**
 * Pay input field: a frame around one number-keyboard edit text, with the setters the pay input
 * views use.
 */
open class PayEditText @JvmOverloads constructor(context: Context?, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context!!, attrs, defStyleAttr) {

    @JvmField
    val mEditText: EditText = PayNumberKeyboardEditText(context)

    var onFocusListen: ((View, Boolean) -> Unit)? = null

    private var watcher: TextWatcher? = null
    private var useCtripKeyboard = false

    /**
     * The as? cast skips the keyboard step when the field is not the number-keyboard type.
     */
    private val focusListener = OnFocusChangeListener { v, hasFocus ->
        if (useCtripKeyboard) (mEditText as? PayNumberKeyboardEditText)?.onFocusChange(v, hasFocus)
        onFocusListen?.invoke(v, hasFocus)
    }

    init {
        addView(mEditText, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        mEditText.onFocusChangeListener = focusListener
    }

    fun getmEditText(): EditText = mEditText

    fun getEditorText(): String = mEditText.text?.toString() ?: ""

    fun setEditorText(text: String?) {
        mEditText.setText(text ?: "")
        // Moves the cursor after the last character; a null text empties the field and leaves the
        // cursor at 0.
        mEditText.setSelection(mEditText.text.length)
    }

    fun setEditorHint(hint: String?) {
        mEditText.hint = hint
    }

    fun setInputMaxLength(length: Int) {
        // Replaces all existing input filters, not just an earlier length limit.
        mEditText.filters = arrayOf(InputFilter.LengthFilter(length))
    }

    fun setInputMaxLines(maxLines: Int) {
        // A limit of 0 or 1 makes the field single-line.
        mEditText.isSingleLine = maxLines <= 1
        mEditText.maxLines = maxLines
    }

    fun setInputType(inputType: Int) {
        mEditText.inputType = inputType
    }

    fun setEditorWatchListener(textWatcher: TextWatcher?) {
        // Detaches the previous watcher first, so repeated calls never stack watchers; passing
        // null only removes it.
        watcher?.let { mEditText.removeTextChangedListener(it) }
        watcher = textWatcher
        textWatcher?.let { mEditText.addTextChangedListener(it) }
    }

    fun setCtripKeyboard(useCtripKeyboard: Boolean, viewType: Int, keyboardParent: View?) {
        this.useCtripKeyboard = useCtripKeyboard
        (mEditText as? PayNumberKeyboardEditText)?.setCtripKeyboard(useCtripKeyboard, viewType, keyboardParent)
        // Attaches the shared listener again after the keyboard setup, so focus changes still
        // reach onFocusListen.
        mEditText.onFocusChangeListener = focusListener
    }
}
