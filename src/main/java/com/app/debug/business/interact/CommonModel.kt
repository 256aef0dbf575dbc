/*
 * A row description with an id, texts, three display flags, any content object, and an icon given
 * either as a string or as an int resource. It hand-writes equals, hashCode and toString field by
 * field, in declaration order. Each method first checks the Robust patch proxy and returns the
 * patched result if one is supported. Otherwise it runs its own body between paired
 * AppMethodBeat.i/o trace calls. The companion's changeQuickRedirect is the one hook that all
 * three methods consult.
 */
package com.app.debug.business.interact

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.tencent.matrix.trace.core.AppMethodBeat
import java.io.Serializable

data class CommonModel(
    var itemId: String? = null,
    var name: String? = null,
    var desc: String? = null,
    var switchStyle: Boolean = false,
    var initSwitch: Boolean = false,
    var hideArrow: Boolean = false,
    var content: Any? = null,
    var icon: String? = null,
    var iconRes: Int = 0,
) : ModelMarker, Serializable {
    override fun equals(other: Any?): Boolean {
        // A supported patch result short-circuits the whole method, including the trace calls.
        val proxyResult: PatchProxyResult = PatchProxy.proxy(arrayOf(other), this, changeQuickRedirect, false, 24482,
                arrayOf<Class<*>>(Any::class.java), Boolean::class.javaPrimitiveType)
        if (proxyResult.isSupported) {
            return proxyResult.result as Boolean
        }
        // The checks run in field order and stop at the first mismatch. Every exit closes the
        // trace with the same id.
        AppMethodBeat.i(139445)
        if (this === other) {
            AppMethodBeat.o(139445)
            return true
        }
        if (other !is CommonModel) {
            AppMethodBeat.o(139445)
            return false
        }
        if (itemId != other.itemId) {
            AppMethodBeat.o(139445)
            return false
        }
        if (name != other.name) {
            AppMethodBeat.o(139445)
            return false
        }
        if (desc != other.desc) {
            AppMethodBeat.o(139445)
            return false
        }
        if (switchStyle != other.switchStyle) {
            AppMethodBeat.o(139445)
            return false
        }
        if (initSwitch != other.initSwitch) {
            AppMethodBeat.o(139445)
            return false
        }
        if (hideArrow != other.hideArrow) {
            AppMethodBeat.o(139445)
            return false
        }
        // content is Any?, so this uses that object's own equals. Arrays, for example, compare by
        // reference. For Java serialization of this model to succeed, content must itself be
        // serializable or null.
        if (content != other.content) {
            AppMethodBeat.o(139445)
            return false
        }
        if (icon != other.icon) {
            AppMethodBeat.o(139445)
            return false
        }
        val iconResEqual = iconRes == other.iconRes
        AppMethodBeat.o(139445)
        return iconResEqual
    }

    override fun hashCode(): Int {
        val proxyResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 24481,
                arrayOf<Class<*>>(), Int::class.javaPrimitiveType)
        if (proxyResult.isSupported) {
            return proxyResult.result as Int
        }
        AppMethodBeat.i(139436)
        // Nulls and false flags add 0, so a default CommonModel() hashes to 0. With only
        // switchStyle = true, the result is 1 at that step. It is then multiplied by 31 five more
        // times, giving 31^5 = 28629151. Int overflow wraps silently.
        var result = itemId?.hashCode() ?: 0
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (desc?.hashCode() ?: 0)
        result = 31 * result + (if (switchStyle) 1 else 0)
        result = 31 * result + (if (initSwitch) 1 else 0)
        result = 31 * result + (if (hideArrow) 1 else 0)
        result = 31 * result + (content?.hashCode() ?: 0)
        result = 31 * result + (icon?.hashCode() ?: 0)
        // iconRes is added as is, since an Int is its own hash.
        result = 31 * result + iconRes
        AppMethodBeat.o(139436)
        return result
    }

    override fun toString(): String {
        val proxyResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 24480,
                arrayOf<Class<*>>(), String::class.java)
        if (proxyResult.isSupported) {
            return proxyResult.result as String
        }
        AppMethodBeat.i(139426)
        // The string is built before o runs inside apply, so the trace covers the formatting.
        return "CommonModel(itemId=$itemId, name=$name, desc=$desc, switchStyle=$switchStyle, initSwitch=$initSwitch, hideArrow=$hideArrow, content=$content, icon=$icon, iconRes=$iconRes)".apply {
            AppMethodBeat.o(139426)
        }
    }

    companion object {
        // Robust hot-patch redirect hook
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
