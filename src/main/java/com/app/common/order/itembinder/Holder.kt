package com.app.common.order.itembinder

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Holder of one order list row, keeping the row's view typed as V.
 */
class Holder<V : View>(val target: V) : RecyclerView.ViewHolder(target)
