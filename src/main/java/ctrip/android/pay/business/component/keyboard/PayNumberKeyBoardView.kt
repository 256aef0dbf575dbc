/*
 * Draws a number keyboard on top of the platform KeyboardView. After the normal draw, it finds the
 * keys whose first code is the custom space code or the delete code, and repaints those two with
 * flat color backgrounds and their centered icons. The press color appears only while the key is
 * pressed and highlighting is on; highlightPressure toggles highlighting and forces a redraw. The
 * companion exposes the custom space code so that PayNumberKeyboardAction can recognize the same
 * key.
 */
package ctrip.android.pay.business.component.keyboard

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.ColorDrawable
import android.inputmethodservice.Keyboard
import android.inputmethodservice.KeyboardView
import android.util.AttributeSet

import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

import com.tencent.matrix.trace.core.AppMethodBeat

import ctrip.foundation.FoundationContextHolder

class PayNumberKeyBoardView : KeyboardView {
    constructor(context: Context?) : this(context, null)

    constructor(context: Context?, attrs: AttributeSet?)
            : this(context, attrs,0)

    constructor(
            context: Context?, attrs: AttributeSet?,
            defStyle: Int
    ) : super(context, attrs, defStyle)

    /**
     * When false, pressed special keys keep their normal color.
     */
    private var highlightPressure = true
    /**
     * Both keys are set by findSpecialView on every draw. They stay null if the keyboard has no
     * matching key.
     */
    var mDeleteKey: Keyboard.Key? = null
    var mSpaceKey: Keyboard.Key? = null

    //绘制按键图标
    private fun drawIcon(canvas: Canvas?, key: Keyboard.Key) {
        AppMethodBeat.i(156095)
        val res = key.icon ?: run {
            AppMethodBeat.o(156095)
            return
        }
        // Centering offsets: a key 120 wide with an icon 48 wide gives left = (120 - 48) / 2 = 36,
        // so the icon starts 36 px in from key.x.
        val left = (key.width - res.getIntrinsicWidth()) / 2
        val top = (key.height - key.icon.getIntrinsicHeight()) / 2
        canvas?.translate((key.x + left).toFloat(), (key.y + top).toFloat())
        key.icon.setBounds(0, 0, res.getIntrinsicWidth(),
                key.icon.getIntrinsicHeight())

        canvas?.let {
            key.icon.draw(it)
        }
        // Reverses the earlier translate so that later drawing on the same canvas is not shifted.
        canvas?.translate((-left - key.x).toFloat(), (-top - key.y).toFloat())
        AppMethodBeat.o(156095)
    }

    private fun drawKeyBackground(canvas: Canvas?, key: Keyboard.Key?, @ColorRes press_color: Int, @ColorRes nor_color: Int) {
        AppMethodBeat.i(156077)
        if(key == null) {
            AppMethodBeat.o(156077)
            return
        }
        // Colors are resolved from the application context on every call, so a new pair of
        // drawables is built for each key on each frame.
        val pressDrawable = ColorDrawable(ContextCompat.getColor(FoundationContextHolder.context, press_color))
        //添加 this.getPaddingTop() 保持与原键盘的绘制位置一致
        pressDrawable.setBounds(key.x, key.y + this.getPaddingTop(), key.x + key.width, key.y + this.getPaddingTop() + key.height)
        val defaultDrawable = ColorDrawable(ContextCompat.getColor(FoundationContextHolder.context, nor_color))
        defaultDrawable.setBounds(key.x,key.y + this.getPaddingTop(), key.x + key.width, key.y + this.getPaddingTop() + key.height)

        // key.pressed is maintained by KeyboardView, so this follows the current touch.
        if (key.pressed && highlightPressure) {
            canvas?.let {
                pressDrawable.draw(it)
            }
        } else {
            canvas?.let {
                defaultDrawable.draw(it)
            }
        }

        drawIcon(canvas, key)
        AppMethodBeat.o(156077)
    }

    private fun findSpecialView() {
        AppMethodBeat.i(156105)
        // Requires a keyboard to be set. Only codes[0] is compared, and keys matching neither code
        // are skipped.
        for (key: Keyboard.Key in keyboard.keys) {
            if (key.codes[0] == KEYCODE_CUSTOMER_SPACE) {
                mSpaceKey = key
            } else if (key.codes[0] == Keyboard.KEYCODE_DELETE) {
                mDeleteKey = key
            }
        }
        AppMethodBeat.o(156105)
    }

    private fun reDrawKeys(canvas: Canvas?) {
        AppMethodBeat.i(156067)
        // Rescanned on each draw so the two fields follow whichever keyboard is currently set.
        findSpecialView()

        //替换空格键颜色
        drawKeyBackground(canvas, mSpaceKey, 2131100862, 2131100862)
        //替换删除键颜色
        drawKeyBackground(canvas, mDeleteKey, 2131100896, 2131100862)
        AppMethodBeat.o(156067)

    }

    public fun highlightPressure(highlightPressure: Boolean) {
        AppMethodBeat.i(156117)
        this.highlightPressure = highlightPressure
        // invalidate schedules onDraw, so the new setting shows right away.
        this.invalidate()
        AppMethodBeat.o(156117)
    }

    override fun onDraw(canvas: Canvas?) {
        AppMethodBeat.i(156060)
        super.onDraw(canvas)
        // Runs after super.onDraw so the repainted backgrounds and icons cover what the base view
        // drew for these two keys.
        reDrawKeys(canvas)
        AppMethodBeat.o(156060)
    }

    companion object {
        /**
         * Negative, so it cannot collide with the character codes that onKey inserts as text, and
         * distinct from Keyboard.KEYCODE_DELETE (-5).
         */
        private val KEYCODE_CUSTOMER_SPACE = -7
        public fun getKEYCODE_CUSTOMER_SPACE(): Int {
            AppMethodBeat.i(156000)
            var result = KEYCODE_CUSTOMER_SPACE
            AppMethodBeat.o(156000)
            return result
        }
    }
}
