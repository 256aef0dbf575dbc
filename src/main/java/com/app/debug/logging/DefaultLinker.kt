/*
 * Maps every item to binder index 0, so each type registered with it uses a single binder.
 */
package com.app.debug.logging

import com.meituan.robust.ChangeQuickRedirect
import me.drakeet.multitype.Linker

/**
 * 默认链接器
 */
internal object DefaultLinker : Linker<Any> {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    override fun index(position: Int, item: Any) = 0
}
