/*
 * Defines a suspendable interceptor chain. Each interceptor gets a Chain, reads its current
 * displayable, and may call proceed to pass it on.
 */
package com.app.lib.display.core

import com.app.lib.display.exception.BaseDisplayException

/**
 * 显示器拦截器, 按链式顺序依次处理显示器
 */
interface Interceptor2 {

    @Throws(BaseDisplayException::class)
    suspend fun intercept(chain: Chain): Boolean

    interface Chain {
        fun currentDisplayable(): Displayable

        @Throws(BaseDisplayException::class)
        suspend fun proceed(displayable: Displayable): Boolean
    }
}
