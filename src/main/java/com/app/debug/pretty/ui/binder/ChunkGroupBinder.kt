/*
 * Binds a ChunkGroup row by showing its group id as the title and filling a nested RecyclerView
 * with the group's chunks. The view pool and type pool passed to the constructor are shared, so
 * every group's inner list reuses the same recycled item views and the same registered binders.
 */
package com.app.debug.pretty.ui.binder

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.app.debug.spi.model.ChunkGroup
import com.app.main.R
import me.drakeet.multitype.MultiTypeAdapter
import me.drakeet.multitype.MultiTypePool

class ChunkGroupBinder(
  val viewPool: RecyclerView.RecycledViewPool,
  val typePool: MultiTypePool
) :
  AbsDebugItemBinder() {

  override fun onCreateViewHolder(
    inflater: LayoutInflater,
    parent: ViewGroup
  ): DebugHolder {
    return DebugHolder(inflater.inflate(R.layout.view_pretty_deubg_infocontainer, parent, false))
  }

  override fun onBindViewHolder(
    holder: RecyclerView.ViewHolder,
    item: Any
  ) {
    // These casts throw if the holder or item is of another type.
    holder as DebugHolder; item as ChunkGroup
    holder.target.findViewById<TextView>(R.id.txtTitle)
      .text = item.groupId
    val rvInner = holder.target.findViewById<RecyclerView>(R.id.innerRv)
    rvInner.setRecycledViewPool(viewPool)
    rvInner.layoutManager = LinearLayoutManager(rvInner.context)
    // A null chunkReal yields an empty inner list, and a new adapter is built on every bind.
    val innerAdapter = MultiTypeAdapter(item.chunkReal?.toList() ?: emptyList(), typePool)
    rvInner.adapter = innerAdapter
  }
}
