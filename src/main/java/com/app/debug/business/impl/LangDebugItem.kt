/*
 * Debug entry that hands clicks to PrettyDebugUtil's language debug screen.
 */
package com.app.debug.business.impl

import android.content.Context
import com.app.debug.chunk.AbstractDebugChunk
import com.app.debug.pretty.utils.language.PrettyDebugUtil
import com.google.auto.service.AutoService

/**
 *语言调试
 */
@AutoService(AbstractDebugChunk::class)
class LangDebugItem : AbstractDebugChunk() {

    /**
     * Ignores the callback and returns true after opening the language debug page.
     */
    override fun onClickWithReturn(
        context: Context,
        callback: ((Any) -> Unit)?
    ): Boolean {
        PrettyDebugUtil.openLanguageDebug(context)
        return true
    }
    override fun getId(): String {
        return "lang"
    }
}
