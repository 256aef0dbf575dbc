/*
 * Serializable wrapper around an optional list of business popups, which defaults to null rather
 * than empty.
 */
package com.app.base.model.market

import com.meituan.robust.ChangeQuickRedirect
import java.io.Serializable

data class AppTransferModel(var bizPopList: List<BizPopupItem>? = null) : Serializable {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

    }
}
