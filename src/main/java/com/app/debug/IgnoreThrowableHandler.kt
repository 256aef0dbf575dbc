/*
 * A singleton function object that drops any Throwable passed to it.
 */
package com.app.debug

/**
 * 忽略全部Throwable
 */
object IgnoreThrowableHandler : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {}
}
