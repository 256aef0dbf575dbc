/*
 * Base view holder that passes its item view to the subclass's initHolder while it is being
 * constructed.
 */
package com.app.common.order.experimentc.itembinder

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class Holder(val target: View) : RecyclerView.ViewHolder(target) {
    init {
        initHolder(target)
    }
    abstract fun initHolder(target: View)
}
