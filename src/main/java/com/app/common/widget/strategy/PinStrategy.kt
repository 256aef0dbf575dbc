/*
 * Defines what every widget pin strategy shares: a user id set through setUser, and an abstract
 * requestPin that subclasses implement to ask for a widget to be placed. requestPin returns a
 * Boolean, which DesktopPinStrategy and NativePinStrategy both set to true.
 */
package com.app.common.widget.strategy

import android.content.Context
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * 添加小组件策略
 */
abstract class PinStrategy {
    /**
     * Because this is lateinit, reading mUserId before setUser has run throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mUserId: String

    /**
     * setUser方法
     *
     * @param userId userId
     */
    fun setUser(userId: String) {
        val changeQuickRedirect = changeQuickRedirect
        if (PatchProxy.proxy(arrayOf(userId), this, changeQuickRedirect, false, 18958, arrayOf(
                String::class.java), Void.TYPE).isSupported) {
            return
        }
        mUserId = userId
    }

    /**
     * requestPin方法
     *
     * @param context context
     * @return Boolean
     */
    abstract fun requestPin(context: Context): Boolean

    /**
     * A static field passed to PatchProxy by setUser; subclasses declare their own for their
     * overrides.
     */
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
