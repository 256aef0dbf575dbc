/*
 * Serializable pair linking an optional business type string to an optional home-market popup
 * item, both null by default.
 */
package com.app.base.model.market

import com.meituan.robust.ChangeQuickRedirect
import java.io.Serializable

data class BizPopupItem(

    var bizType: String? = null,

    var pop: HomeMarketPopupItem? = null

) : Serializable {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

    }
}
