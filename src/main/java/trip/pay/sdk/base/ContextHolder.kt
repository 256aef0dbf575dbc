package trip.pay.sdk.base

/**
 * 上下文持有者类
 */
open class ContextHolder<T : ContextProvider?>(context: T?) {
    /**
     * 上下文
     */
    protected var context: T? = context
}
