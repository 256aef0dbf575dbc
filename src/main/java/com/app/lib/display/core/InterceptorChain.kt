/*
 * Walks a shared, unchanged interceptor list by position. Each proceed gives the displayable to
 * the interceptor at index, along with a copy of the chain that points at index + 1.
 */
package com.app.lib.display.core

/**
 * 拦截器链, 每次 proceed 交由 index 处的拦截器处理, 并向其传入指向下一个拦截器的链
 */
class InterceptorChain(
    private val interceptors: List<Interceptor2>,
    private val index: Int,
    val displayable: Displayable
) : Interceptor2.Chain {

    override fun currentDisplayable(): Displayable {
        return displayable
    }

    override suspend fun proceed(displayable: Displayable): Boolean {
        // Calling proceed past the last interceptor fails with IllegalStateException, so the final
        // interceptor must return without proceeding.
        check(index < interceptors.size)

        val next = copyWith(index + 1, displayable = displayable)
        val interceptor = interceptors[index]
        return interceptor.intercept(next)
    }

    fun copyWith(
        index: Int = this.index,
        displayable: Displayable = this.displayable
    ): InterceptorChain {
        return InterceptorChain(interceptors, index, displayable)
    }
}
