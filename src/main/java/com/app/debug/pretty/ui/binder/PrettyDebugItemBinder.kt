/*
 * Builds each row as a PrettyDebugItemView created in code rather than inflated, and binds an
 * AbstractDebugChunk item by passing it to that view's setData.
 */
package com.app.debug.pretty.ui.binder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.app.debug.chunk.AbstractDebugChunk
import com.app.debug.pretty.ui.widget.PrettyDebugItemView

class PrettyDebugItemBinder : AbsDebugItemBinder() {

  override fun onCreateViewHolder(
    inflater: LayoutInflater,
    parent: ViewGroup
  ): DebugHolder {
    val itemView = PrettyDebugItemView(parent.context)
    // The view has no parent yet, so it gets layout params here: full width and content height.
    itemView.layoutParams = ViewGroup.MarginLayoutParams(
      ViewGroup.LayoutParams.MATCH_PARENT,
      ViewGroup.LayoutParams.WRAP_CONTENT
    )
    return DebugHolder(itemView)
  }

  override fun onBindViewHolder(
    holder: RecyclerView.ViewHolder,
    item: Any
  ) {
    // These casts throw for any item that is not an AbstractDebugChunk.
    holder as DebugHolder; item as AbstractDebugChunk
    (holder.target as PrettyDebugItemView).setData(item)
  }
}
