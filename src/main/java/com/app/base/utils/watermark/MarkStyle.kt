/*
 * Holds watermark settings: an enable flag, right and bottom margins, a text size and a color
 * string. It is Serializable so the whole style can be passed as one object.
 */
package com.app.base.utils.watermark

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.tencent.matrix.trace.core.AppMethodBeat
import java.io.Serializable

class MarkStyle : Serializable {

    /**
     * This flag is nullable, so readers must treat null apart from false.
     */
    var enable: Boolean? = false
    //右边距
    var mr: Int = 200
    //底部边距
    var mb: Int = 450
    //文本字体大小
    var textSize: Float = 45F

    //字体颜色
    var color: String = "#01000000"
        set(value) {
            // When a patch reports support, the setter returns before assigning, so the color
            // keeps its previous value.
            if (PatchProxy.proxy(arrayOf<Any?>(value), this, changeQuickRedirect, false, 12238, arrayOf<Class<*>>(String::class.java), Void.TYPE).isSupported) {
                return
            }
            AppMethodBeat.i(155793)
            field = value
            AppMethodBeat.o(155793)
        }

    companion object {
        // 热修复补丁的重定向入口
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
