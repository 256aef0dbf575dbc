/*
 * A one-method predicate that reports whether a position is allowed.
 */
package com.app.common.home.widget.light

interface PositionFilter {

    /**
     * 是否生效
     */
    fun isAllowed(position: Int): Boolean
}
