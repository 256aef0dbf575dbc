/*
 * Renders section headings in the same debug list. onCreateViewHolder calls inflateHolder to
 * inflate the title layout into a DebugHolder. onBindViewHolder casts the item to String and
 * passes it to bindTitle, which sets it on the txtTitle view. As in the app-info binder, each
 * method returns a patch's result when PatchProxy reports the call as supported, and otherwise
 * runs its body inside a matching AppMethodBeat.i/o pair.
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

class TitleBinder : AbsDebugItemBinder() {

    companion object {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    fun inflateHolder(inflater: LayoutInflater, parent: ViewGroup): DebugHolder {

        val holder: DebugHolder
        // When a patch handles this call, its result is cast to DebugHolder, so a patch returning
        // any other type fails here with ClassCastException.
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf(inflater, parent), this, changeQuickRedirect, false, 25342,
                arrayOf<Class<*>>(LayoutInflater::class.java, ViewGroup::class.java), DebugHolder::class.java)
        if (result.isSupported) {
            return result.result as DebugHolder
        }

        AppMethodBeat.i(140911)
        // With attachToRoot false, parent only supplies layout params, and RecyclerView attaches
        // the view itself.
        holder = DebugHolder(inflater.inflate(R.layout.view_pretty_debug_title, parent, false))
        AppMethodBeat.o(140911)
        return holder
    }

    fun bindTitle(holder: DebugHolder, title: String) {

        if (PatchProxy.proxy(arrayOf(holder, title), this, changeQuickRedirect, false, 25343,
                        arrayOf<Class<*>>(DebugHolder::class.java, String::class.java), Void.TYPE).isSupported) {
            return
        }

        AppMethodBeat.i(140917)
        // Title rows set only the text and attach no click listener, unlike app-info rows.
        holder.target.findViewById<TextView>(R.id.txtTitle).text = title
        AppMethodBeat.o(140917)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {

        val result: PatchProxyResult = PatchProxy.proxy(arrayOf(inflater, parent), this, changeQuickRedirect, false, 25344,
                arrayOf<Class<*>>(LayoutInflater::class.java, ViewGroup::class.java), RecyclerView.ViewHolder::class.java)
        if (result.isSupported) {
            return result.result as RecyclerView.ViewHolder
        }

        AppMethodBeat.i(140922)
        val holder = inflateHolder(inflater, parent)
        AppMethodBeat.o(140922)
        return holder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, dataItem: Any) {

        if (PatchProxy.proxy(arrayOf(holder, dataItem), this, changeQuickRedirect, false, 25345,
                        arrayOf<Class<*>>(RecyclerView.ViewHolder::class.java, Any::class.java), Void.TYPE).isSupported) {
            return
        }

        AppMethodBeat.i(140925)
        // Only String items fit this binder; any other item type, or a holder not built by
        // inflateHolder, makes the cast throw ClassCastException.
        bindTitle(holder as DebugHolder, dataItem as String)
        AppMethodBeat.o(140925)
    }
}
