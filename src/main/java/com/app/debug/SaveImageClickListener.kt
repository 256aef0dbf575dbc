/*
 * A dialog button handler. It reads the URL typed into the given EditText and asks
 * ImageFileUtil.saveImageToDisk to save that image, and SaveImageResultCallback reports the
 * outcome.
 */
package com.app.debug

import android.content.DialogInterface
import android.widget.EditText
import com.app.base.imagepicker.util.ImageFileUtil
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.tencent.matrix.trace.core.AppMethodBeat

class SaveImageClickListener(
    private val editText: EditText,
    private val activity: ZTDebugOtherActivity
) : DialogInterface.OnClickListener {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * The dialog and the button index are not used, so every button wired to this listener starts
     * the same save.
     */
    override fun onClick(di: DialogInterface?, i: Int) {
        if (PatchProxy.proxy(arrayOf<Any?>(di, i), this, changeQuickRedirect, false, 23883,
                arrayOf<Class<*>>(DialogInterface::class.java, java.lang.Integer.TYPE), Void.TYPE).isSupported) {
            return
        }
        AppMethodBeat.i(111651)
        // The text is read when the button is pressed, so any edit made before then is included.
        // It is passed on untrimmed.
        val url = editText.text.toString()
        ImageFileUtil.saveImageToDisk(activity, url, SaveImageResultCallback)
        AppMethodBeat.o(111651)
    }
}
