package ctrip.android.pay.business.utils

import android.content.ClipboardManager
import android.content.Context

/**
 * Reads an SMS code the user copied.
 */
object SmsCodeUtil {
    private val SMS_CODE = Regex("^\\d{6}$")

    /** The text on the clipboard, or null when there is none. */
    @JvmStatic
    fun getCopy(context: Context?): String? {
        val manager = context?.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager ?: return null
        val clip = manager.primaryClip ?: return null
        if (clip.itemCount == 0) return null
        return clip.getItemAt(0).coerceToText(context)?.toString()?.trim()
    }

    /** A code is six digits, the length of the SMS code input. */
    @JvmStatic
    fun isSmsCode(text: String?): Boolean = text != null && SMS_CODE.matches(text)
}
