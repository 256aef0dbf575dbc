package com.app.base.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * A list row holder that binds one item of type T to its views.
 */
abstract class BaseViewHolder<T>(itemView: View) : RecyclerView.ViewHolder(itemView) {

    fun <V : View> findViewById(id: Int): V = itemView.findViewById(id)

    abstract fun bind(data: T)
}
