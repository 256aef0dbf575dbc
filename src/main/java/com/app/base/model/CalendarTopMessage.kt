/*
 * Holds five lateinit string fields; reading any of them before it is assigned throws
 * UninitializedPropertyAccessException.
 */
package com.app.base.model

import com.meituan.robust.ChangeQuickRedirect

class CalendarTopMessage {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
    lateinit var flight:String
    lateinit var train:String
    lateinit var bus:String
    lateinit var train_ps:String
    lateinit var train_rob:String
}
