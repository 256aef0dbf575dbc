package com.app.lib.display.base

abstract class BaseDisplay {
    /**
     * Subclasses decide availability. Logging stays a no-op unless log is overridden.
     */
    abstract fun available(): Boolean

    /**
     * 默认不输出日志
     */
    open fun log(msg: String) {
    }
}
