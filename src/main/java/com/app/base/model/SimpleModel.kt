/*
 * Serializable data holder pairing an integer result code, which defaults to 0, with an optional
 * result message.
 */
package com.app.base.model

import com.meituan.robust.ChangeQuickRedirect
import java.io.Serializable

data class SimpleModel(
    var resultCode: Int = 0,
    var resultMessage: String? = null
) : Serializable {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

    }
}
