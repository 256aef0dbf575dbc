/*
 * Contract for tab adapters: report a count, create a holder for a parent, and bind positions with
 * a bold flag.
 */
package com.app.common.home.widget.azure.tab

import android.view.ViewGroup

/**
 * descrition : Tab Adapter 基类
 */
abstract class BaseTabAdapter<T : TabBaseHolder> {
    abstract fun getItemCount(): Int
    abstract fun bindViewHolder(holder: T, position: Int, bold: Boolean)
    abstract fun createViewHolder(parent: ViewGroup): T
}
