/*
 * A RecyclerView view holder that exposes its item view, typed as V, as target.
 */
package com.app.common.order.share.itembinder

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class Holder<V : View>(val target: V) : RecyclerView.ViewHolder(
    target
)
