/*
 * Common base for the debug list binders: each accepts any item and wraps its row view in
 * DebugHolder.
 */
package com.app.debug.pretty.ui.binder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import me.drakeet.multitype.ItemViewBinder

abstract class AbsDebugItemBinder : ItemViewBinder<Any, RecyclerView.ViewHolder>() {

  class DebugHolder(val target: View) : RecyclerView.ViewHolder(target)
}
