/*
 * Holds a mutable paging snapshot of index, count and rState, all defaulting to zero. The
 * two-argument constructor leaves count at zero.
 */
package com.app.common.order.vm

import com.meituan.robust.ChangeQuickRedirect

class PageState {
    constructor()

    constructor(index: Int, rState: Int) {
        this.index = index
        this.rState = rState
    }

    constructor(index: Int, count: Int, rState: Int) {
        this.index = index
        this.count = count
        this.rState = rState
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    var index: Int = 0
    var count: Int = 0
    var rState: Int = 0

}
