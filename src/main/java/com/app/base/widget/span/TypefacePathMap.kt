/*
 * Maps font names to font file paths, and loads, caches and returns Typeface objects for them. The
 * init block registers the built-in names before any lookup. getTypeface lowercases the name and
 * returns a cached Typeface from tfMap if there is one. Otherwise it resolves the path through
 * getPath and loads the font either as a raw resource through CtripIconFont or as an asset.
 * isContain checks a name against the registered keys, and register adds or replaces a mapping.
 */
package com.app.base.widget.span

import android.graphics.Typeface
import android.util.ArrayMap
import com.app.base.utils.StringUtil
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.tencent.matrix.trace.core.AppMethodBeat
import ctrip.android.basebusiness.iconfont.CtripIconFont
import ctrip.foundation.FoundationContextHolder
import java.util.HashMap
import java.util.Locale

/**
 * <p>
 * Font Key 以小写的.ttf 字体文件名称。
 *
 */
object TypefacePathMap {

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    /**
     * Keys are stored exactly as passed to register, while getTypeface and isContain lowercase
     * their input first, so those two never match a key that contains uppercase letters.
     */
    private val arrayMap = ArrayMap<String, String>()
    /**
     * Keyed by the lowercased name; entries are only added, and a failed load stores nothing, so
     * the next call tries again.
     */
    private val tfMap = HashMap<String, Typeface>()

    init {
        AppMethodBeat.i(193776)
        register("zt_font_common", "fonts/zt_font_common.ttf")
        register("zt_font_common2", "fonts/zt_font_common2.ttf")
        register("ct_font_common", "fonts/ct_font_common.ttf")
        register("zt_font_number", "fonts/zt_font_number.ttf")
        register("zx_regular", "fonts/zx_regular.ttf")
        // Both spellings point to one file, but each gets its own tfMap entry, so the file is
        // loaded once for each spelling used.
        register("zx-regular", "fonts/zx_regular.ttf")
        register("icomoon", "icomoon/fonts/icomoon.ttf")
        register("iconfont_ctrip_common", "raw/iconfont_ctrip_common.ttf")
        register("imkit_new_icon_font", "raw/imkit_new_icon_font.ttf")

        AppMethodBeat.o(193776)
    }

    /**
     * Exact-case lookup with no lowercasing; a name that was never registered yields null.
     */
    fun getPath(faceName: String?) : String? {
        val proxyResult: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any?>(faceName),
            this,
            changeQuickRedirect,
            false,
            13389,
            arrayOf(String::class.java),
            String::class.java
        )
        if (proxyResult.isSupported) {
            return proxyResult.result as String?
        }
        AppMethodBeat.i(193755)
        val path = arrayMap.get(faceName)
        AppMethodBeat.o(193755)
        return path
    }


    fun getTypeface(faceName: String?) : Typeface? {
        val proxyResult: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any?>(faceName),
            this,
            changeQuickRedirect,
            false,
            13390,
            arrayOf(String::class.java),
            Typeface::class.java
        )
        if (proxyResult.isSupported) {
            return proxyResult.result as Typeface?
        }
        AppMethodBeat.i(193766)
        if (faceName == null) {
            AppMethodBeat.o(193766)
            return null
        }

        val name = faceName.lowercase(Locale.ROOT)
        val result = tfMap[name]
        if (result != null) {
            AppMethodBeat.o(193766)
            return result
        }

        val path = getPath(name)
        // A null or empty path skips loading and falls through to return null.
        if (path != null && StringUtil.strIsNotEmpty(path)) {
            try {
                var typeface : Typeface? = null
                // For raw paths the path text is not opened: the lowercased name is used as the
                // raw resource name, so iconfont_ctrip_common is looked up as
                // raw/iconfont_ctrip_common in the app package.
                if (path.startsWith("raw")) {
                    val context = FoundationContextHolder.context
                    val resId = context.resources.getIdentifier(name, "raw", context.packageName)
                    typeface = CtripIconFont.instance().parseIconFont(context, resId)
                } else {
                    typeface = Typeface.createFromAsset(FoundationContextHolder.context.assets, path)
                }

                // A null typeface makes the !! throw; the empty catch below absorbs that and any
                // loading error, so nothing is cached and null is returned.
                tfMap[name] = typeface!!
                AppMethodBeat.o(193766)
                return typeface
            } catch (e : Exception) {

            }
        }
        AppMethodBeat.o(193766)
        return null
    }

    fun isContain(faceName: String?) : Boolean {
        val proxyResult: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any?>(faceName),
            this,
            changeQuickRedirect,
            false,
            13388,
            arrayOf(String::class.java),
            Boolean::class.javaPrimitiveType
        )
        if (proxyResult.isSupported) {
            return proxyResult.result as Boolean
        }
        AppMethodBeat.i(193748)
        // Lowercased like getTypeface, so isContain("ZX_Regular") is true while
        // getPath("ZX_Regular") is null.
        val name = faceName?.lowercase(Locale.ROOT)
        val result = arrayMap.containsKey(name)
        AppMethodBeat.o(193748)
        return result
    }

    fun register(faceName: String, ttfPath: String) {
        if (PatchProxy.proxy(
                arrayOf(faceName, ttfPath),
                this,
                changeQuickRedirect,
                false,
                13387,
                arrayOf(String::class.java, String::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        AppMethodBeat.i(193740)
        // Registering a name again replaces its path, but a Typeface already cached in tfMap under
        // that name keeps being returned by getTypeface.
        arrayMap[faceName] = ttfPath
        AppMethodBeat.o(193740)
    }
}
