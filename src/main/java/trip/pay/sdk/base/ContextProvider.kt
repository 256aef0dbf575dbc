/*
 * Contract for objects that can hand out an Android Context, which may be null.
 */
package trip.pay.sdk.base

import android.content.Context

/**
 * 上下文接口
 */
interface ContextProvider {
    fun getContext(): Context?
}
