package com.app.lib.display.base

abstract class BaseDisplay {
    /**
     * The app tells whether a user is logged in. Logging stays a no-op unless log is overridden.
     */
    abstract fun isLogin(): Boolean

    /**
     * 默认不输出日志
     */
    open fun log(msg: String) {
    }
}
