/*
 * Shows key/value entries as RecyclerView rows, each optionally topped by a domain section header.
 * onCreateViewHolder inflates the row through createHolder. onBindViewHolder casts the item and
 * passes it to bindItem, which fills the texts and forwards row taps to listener.
 */
package com.app.debug.business.fragment.binder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.app.debug.business.interact.KvModel
import com.app.debug.business.interact.KvView
import com.app.debug.pretty.ui.binder.AbsDebugItemBinder
import com.app.main.R
import com.tencent.matrix.trace.core.AppMethodBeat

class KvBinder : AbsDebugItemBinder() {

    /**
     * Receives the tapped model; while it is null, taps are ignored.
     */
    var listener: KvView? = null

    fun bindItem(holder: DebugHolder, model: KvModel) {
        AppMethodBeat.i(133120)
        // The else branch hides the header again, because a recycled row may still show one from
        // an earlier model that started a section.
        holder.target.findViewById<android.widget.TextView>(R.id.txtSection).apply {
            if (model.section) {
                visibility = View.VISIBLE
                text = model.domain
            } else {
                visibility = View.GONE
            }
        }

        holder.target.findViewById<android.widget.TextView>(R.id.txtTitle).text = model.key
        holder.target.findViewById<android.widget.TextView>(R.id.txtSubTitle).text = model.value.toString()

        // Each bind replaces the previous listener, so a recycled row reports its current model
        // and not a stale one.
        holder.target.setOnClickListener(object: View.OnClickListener {
            override fun onClick(p0: View?) {
                AppMethodBeat.i(141936)
                listener?.select(model)
                AppMethodBeat.o(141936)
            }
        })

        AppMethodBeat.o(133120)
    }

    fun createHolder(inflater: LayoutInflater, group: ViewGroup): DebugHolder {
        AppMethodBeat.i(133103)
        val view = inflater.inflate(R.layout.item_debug_storage_kv, group, false)
        val ret = DebugHolder(view)
        AppMethodBeat.o(133103)
        return ret
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, o: Any) {
        AppMethodBeat.i(133130)
        // The casts assume only KvModel items are routed to this binder; any other item throws
        // ClassCastException.
        bindItem(holder as DebugHolder, o as KvModel)
        AppMethodBeat.o(133130)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, group: ViewGroup): RecyclerView.ViewHolder {
        AppMethodBeat.i(133126)
        val holder = createHolder(inflater, group)
        AppMethodBeat.o(133126)
        return holder
    }
}
