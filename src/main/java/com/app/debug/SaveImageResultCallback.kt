/*
 * A single callback object for ImageFileUtil image saves. It turns the Boolean outcome into a
 * toast through the showToast helper in com.app.debug.logging.
 */
package com.app.debug

import com.app.base.imagepicker.util.ImageFileUtil
import com.app.debug.logging.showToast
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.tencent.matrix.trace.core.AppMethodBeat

object SaveImageResultCallback : ImageFileUtil.SaveImageCallback {

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    override fun onResult(result: Boolean) {
        if (PatchProxy.proxy(arrayOf<Any?>((if (result) 1 else 0).toByte()), this, changeQuickRedirect, false, 23884,
                arrayOf<Class<*>>(java.lang.Boolean.TYPE), Void.TYPE).isSupported) {
            return
        }
        AppMethodBeat.i(109852)
        // true shows "download succeeded" (下载成功); false shows "download failed" (下载失败).
        showToast(if (result) "下载成功" else "下载失败")
        AppMethodBeat.o(109852)
    }
}
