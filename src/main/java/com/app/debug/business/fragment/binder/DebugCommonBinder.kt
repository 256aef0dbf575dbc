/*
 * Renders a generic CommonModel row in a RecyclerView debug list, using a PrettyDebugItemView
 * built in code rather than inflated. onCreateViewHolder makes the view through createHolder.
 * onBindViewHolder casts the item and passes it to bindData, which hands the model to setData
 * along with two callbacks. Those callbacks forward row selection and checked-state changes to the
 * listener, a FragmentView of CommonModel.
 */
package com.app.debug.business.fragment.binder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.app.debug.business.interact.CommonModel
import com.app.debug.business.interact.FragmentView
import com.app.debug.pretty.ui.binder.AbsDebugItemBinder
import com.app.debug.pretty.ui.widget.PrettyDebugItemView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.tencent.matrix.trace.core.AppMethodBeat

class DebugCommonBinder : AbsDebugItemBinder() {

    /**
     * The callbacks read this field each time they fire rather than capturing it at bind time, so
     * rows bound before it is set still reach the current listener. While it is null, clicks and
     * toggles are dropped.
     */
    var listener: FragmentView<CommonModel>? = null

    fun createHolder(inflater: LayoutInflater, parent: ViewGroup): DebugHolder {
        val result = PatchProxy.proxy(arrayOf<Any?>(inflater, parent), this,
                changeQuickRedirect, false, 24250,
                arrayOf<Class<*>>(LayoutInflater::class.java, ViewGroup::class.java), DebugHolder::class.java)
        if (result.isSupported) {
            return result.result as DebugHolder
        }
        AppMethodBeat.i(128715)
        val context = parent.context
        val layout = PrettyDebugItemView(context)
        // The row takes full width and content height; the params are set explicitly because the
        // view is created without a parent layout.
        layout.layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val debugHolder = DebugHolder(layout)
        AppMethodBeat.o(128715)
        return debugHolder
    }

    fun bindData(holder: DebugHolder, model: CommonModel) {
        if (PatchProxy.proxy(arrayOf<Any>(holder, model), this,
                        changeQuickRedirect, false, 24251,
                        arrayOf<Class<*>>(DebugHolder::class.java, CommonModel::class.java), Void.TYPE).isSupported) {
            return
        }
        AppMethodBeat.i(128724)
        // The cast holds only for holders made by createHolder, whose target is a
        // PrettyDebugItemView.
        val layout = holder.target as PrettyDebugItemView
        // The first callback passes the model to select, and the second passes the model and its
        // new checked state to updateValue. Each wraps its call in its own AppMethodBeat pair.
        layout.setData(model, { model1 ->
            AppMethodBeat.i(132832)
            listener?.select(model1)
            AppMethodBeat.o(132832)
        }, { model1, isChecked ->
            AppMethodBeat.i(134219)
            listener?.updateValue(model1, isChecked)
            AppMethodBeat.o(134219)
        })
        AppMethodBeat.o(128724)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, o: Any) {
        if (PatchProxy.proxy(arrayOf<Any?>(holder, o), this,
                        changeQuickRedirect, false, 24253,
                        arrayOf<Class<*>>(RecyclerView.ViewHolder::class.java, Any::class.java), Void.TYPE).isSupported) {
            return
        }
        AppMethodBeat.i(128735)
        bindData(holder as DebugHolder, o as CommonModel)
        AppMethodBeat.o(128735)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, group: ViewGroup): RecyclerView.ViewHolder {
        val result = PatchProxy.proxy(arrayOf<Any?>(inflater, group), this,
                changeQuickRedirect, false, 24252,
                arrayOf<Class<*>>(LayoutInflater::class.java, ViewGroup::class.java), RecyclerView.ViewHolder::class.java)
        if (result.isSupported) {
            return result.result as RecyclerView.ViewHolder
        }
        AppMethodBeat.i(128732)
        val debugHolder = createHolder(inflater, group)
        AppMethodBeat.o(128732)
        return debugHolder
    }

    companion object {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
