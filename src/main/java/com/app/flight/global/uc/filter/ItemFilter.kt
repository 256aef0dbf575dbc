/*
 * Decides whether one item passes a possibly null list of filter values.
 */
package com.app.flight.global.uc.filter

interface ItemFilter<T,F:Any> {

    fun test(t: T, filter:List<F>?):Boolean
}
