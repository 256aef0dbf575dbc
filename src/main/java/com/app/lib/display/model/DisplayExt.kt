package com.app.lib.display.model

import com.app.lib.display.core.Displayable
import java.io.Serializable

/**
 * JvmOverloads lets Java callers omit trailing arguments and get these defaults; showInPage and
 * key are fixed at construction, other fields stay mutable.
 */
class DisplayExt @JvmOverloads constructor(
        val showInPage: String? = null,
        val key: String? = null,
        var delay: Long = 0,
        var duration: Long = 0,
        var keep: Boolean = true,
        var timeout: Long = 0,
        var limit: Int = 0,
        var isLight: Boolean = false,
        var appVersionLimit: Int = 0,
        var needLogin: Boolean? = null,
        var ignoreMultiShow: Boolean = false,
        var isDialog: Boolean = false,
        var availableAdd: (() -> Boolean)? = null,
        var availableShow: (() -> Boolean)? = null,
        var onShow: ((Displayable) -> Unit)? = null,
        var onClosed: ((String, String) -> Unit)? = null,
        var onDueTime: ((String) -> Unit)? = null
) : Serializable {
    /** Whether it belongs to a run of pop-ups shown one after another. */
    var continuous: Boolean = false

    /** For the page given, as one of a run of pop-ups or not. */
    constructor(page: String?, continuous: Boolean) : this(showInPage = page) {
        this.continuous = continuous
    }
}
