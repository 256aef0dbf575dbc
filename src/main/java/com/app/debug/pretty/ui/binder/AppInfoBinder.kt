/*
 * Renders one label/value row of a debug list. onCreateViewHolder delegates to inflateHolder,
 * which inflates the app-info row layout into a DebugHolder. onBindViewHolder casts the item to a
 * Pair and hands it to bindAppInfo, which writes first and second into the two text views and
 * attaches an AppInfoClickListener carrying the same pair. Each method first asks PatchProxy
 * whether a Robust patch handles the call. If one does, the method returns at once without running
 * its body; otherwise the body runs between AppMethodBeat.i and AppMethodBeat.o calls that share
 * one id.
 */
package com.app.debug.pretty.ui.binder

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.app.main.R
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.tencent.matrix.trace.core.AppMethodBeat

class AppInfoBinder : AbsDebugItemBinder() {

    companion object {

        /**
         * Shared by every instance of this binder; while it is null, PatchProxy reports each call
         * as unsupported and the normal body runs.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    fun inflateHolder(inflater: LayoutInflater, parent: ViewGroup): DebugHolder {

        val holder: DebugHolder

        val result: PatchProxyResult = PatchProxy.proxy(arrayOf(inflater, parent), this, changeQuickRedirect, false, 25337,
                arrayOf<Class<*>>(LayoutInflater::class.java, ViewGroup::class.java), DebugHolder::class.java)
        if (result.isSupported) {
            return result.result as DebugHolder
        }

        AppMethodBeat.i(135497)
        // attachToRoot is false so that RecyclerView, not the inflater, adds the view to parent,
        // while parent still supplies the layout params.
        holder = DebugHolder(inflater.inflate(R.layout.view_zt_pretty_debug_app_info, parent, false))
        AppMethodBeat.o(135497)
        return holder
    }

    fun bindAppInfo(holder: DebugHolder, pair: Pair<*, *>) {

        if (PatchProxy.proxy(arrayOf(holder, pair), this, changeQuickRedirect, false, 25338,
                        arrayOf<Class<*>>(DebugHolder::class.java, Pair::class.java), Void.TYPE).isSupported) {
            return
        }

        AppMethodBeat.i(135506)
        // toString on a null first or second yields the text "null" rather than throwing.
        holder.target.findViewById<TextView>(R.id.tv_info_label).text = pair.first.toString()
        holder.target.findViewById<TextView>(R.id.tv_info_value).text = pair.second.toString()
        // A new listener is made on every bind, so a recycled row acts on its current pair rather
        // than the pair from an earlier position.
        holder.target.setOnClickListener(AppInfoClickListener(pair))
        AppMethodBeat.o(135506)
    }


    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {

        val result: PatchProxyResult = PatchProxy.proxy(arrayOf(inflater, parent), this, changeQuickRedirect, false, 25339,
                arrayOf<Class<*>>(LayoutInflater::class.java, ViewGroup::class.java), RecyclerView.ViewHolder::class.java)
        if (result.isSupported) {
            return result.result as RecyclerView.ViewHolder
        }

        AppMethodBeat.i(135511)
        val holder = inflateHolder(inflater, parent)
        AppMethodBeat.o(135511)
        return holder
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, dataItem: Any) {

        if (PatchProxy.proxy(arrayOf(holder, dataItem), this, changeQuickRedirect, false, 25340,
                        arrayOf<Class<*>>(RecyclerView.ViewHolder::class.java, Any::class.java), Void.TYPE).isSupported) {
            return
        }

        AppMethodBeat.i(135515)
        // Both casts throw ClassCastException if the item is not a Pair or the holder did not come
        // from onCreateViewHolder.
        bindAppInfo(holder as DebugHolder, dataItem as Pair<*, *>)
        AppMethodBeat.o(135515)
    }
}
