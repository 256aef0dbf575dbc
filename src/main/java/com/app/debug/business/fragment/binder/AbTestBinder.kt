/*
 * Renders one A/B test entry in a RecyclerView debug list as a description, a name and a TabLayout
 * with one tab per candidate value. onCreateViewHolder inflates the row through createHolder.
 * onBindViewHolder casts the item to AbtModel and hands it to bindData, which rebuilds the tabs
 * and attaches an AbTabSelectedListener. Picking a tab reports the chosen candidate to the
 * binder's listener via setAbtLabel. The companion builds candidate lists that start with
 * defaultCandidate, either from a comma-separated string or from a letter range.
 */
package com.app.debug.business.fragment.binder

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.app.debug.business.interact.AbtModel
import com.app.debug.business.interact.AbtView
import com.app.debug.pretty.ui.binder.AbsDebugItemBinder
import com.app.main.R
import com.google.android.material.tabs.TabLayout
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.tencent.matrix.trace.core.AppMethodBeat

class AbTestBinder : AbsDebugItemBinder() {
    /**
     * This field is read when a tab is selected, not at bind time, so it can be set or replaced
     * after rows are bound. While it is null, selections go nowhere.
     */
    var listener: AbtView? = null

    fun createHolder(inflater: LayoutInflater, parent: ViewGroup): DebugHolder {
        val result = PatchProxy.proxy(arrayOf<Any?>(inflater, parent), this,
                changeQuickRedirect, false, 24243,
                arrayOf<Class<*>>(LayoutInflater::class.java, ViewGroup::class.java), DebugHolder::class.java)
        if (result.isSupported) {
            return result.result as DebugHolder
        }
        AppMethodBeat.i(128444)
        // attachToRoot is false because RecyclerView adds the row view to the parent itself.
        val view = inflater.inflate(R.layout.item_debug_abtest, parent, false)
        val debugHolder = DebugHolder(view)
        AppMethodBeat.o(128444)
        return debugHolder
    }

    fun bindData(holder: DebugHolder, model: AbtModel) {
        if (PatchProxy.proxy(arrayOf<Any>(holder, model), this,
                        changeQuickRedirect, false, 24244,
                        arrayOf<Class<*>>(DebugHolder::class.java, AbtModel::class.java), Void.TYPE).isSupported) {
            return
        }
        AppMethodBeat.i(128469)
        val target = holder.target
        val textView = target.findViewById<TextView>(R.id.txtAbDesc)
        textView.text = model.desc
        val textView1 = target.findViewById<TextView>(R.id.txtAbName)
        textView1.text = model.name
        val tlAbTab = target.findViewById<TabLayout>(R.id.txtAbTab)
        // A recycled holder still carries the previous model's tabs and listener, so both are
        // cleared before rebuilding. Otherwise a stale listener would report against the old
        // model.
        tlAbTab.removeAllTabs()
        tlAbTab.clearOnTabSelectedListeners()
        // The listener is attached only after every tab exists, so selections made while tabs are
        // added do not reach setAbtLabel. The candidate equal to model.value, ignoring case, is
        // selected: value "b" selects tab "B". With null candidates the tab strip stays empty.
        model.candidates?.forEach { candidate ->
            val t = tlAbTab.newTab()
            t.text = candidate
            tlAbTab.addTab(t)
            if (candidate.equals(model.value, true)) {
                t.select()
            }
        }
        tlAbTab.addOnTabSelectedListener(AbTabSelectedListener(model, this))
        AppMethodBeat.o(128469)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, o: Any) {
        if (PatchProxy.proxy(arrayOf<Any?>(holder, o), this,
                        changeQuickRedirect, false, 24246,
                        arrayOf<Class<*>>(RecyclerView.ViewHolder::class.java, Any::class.java), Void.TYPE).isSupported) {
            return
        }
        AppMethodBeat.i(128476)
        // Both casts throw if this binder receives a holder not made by createHolder or an item
        // that is not an AbtModel.
        bindData(holder as DebugHolder, o as AbtModel)
        AppMethodBeat.o(128476)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, group: ViewGroup): RecyclerView.ViewHolder {
        val result = PatchProxy.proxy(arrayOf<Any?>(inflater, group), this,
                changeQuickRedirect, false, 24245,
                arrayOf<Class<*>>(LayoutInflater::class.java, ViewGroup::class.java), RecyclerView.ViewHolder::class.java)
        if (result.isSupported) {
            return result.result as RecyclerView.ViewHolder
        }
        AppMethodBeat.i(128471)
        val debugHolder = createHolder(inflater, group)
        AppMethodBeat.o(128471)
        return debugHolder
    }

    companion object {
        const val defaultCandidate = "prd"

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /** defaultCandidate, then the versions of a comma-separated list ("A,B" gives [prd, A, B]). */
        fun splitValues(values: String?): List<String> =
            listOf(defaultCandidate) + (values?.split(",")?.map { it.trim() }?.filter { it.isNotEmpty() } ?: emptyList())

        /**
         * The list starts with defaultCandidate, then letters from A up to the larger of max's
         * first character and C. For example, "E" gives [prd, A, B, C, D, E], while "A" or null
         * both give [prd, A, B, C]. Only the first character counts, so "D7" behaves like "D".
         */
        fun buildCandidates(max: String? = "C"): List<String> {
            val result = PatchProxy.proxy(arrayOf<Any?>(max), this,
                    changeQuickRedirect, false, 24247,
                    arrayOf<Class<*>>(String::class.java), List::class.java)
            if (result.isSupported) {
                @Suppress("UNCHECKED_CAST")
                return result.result as List<String>
            }
            AppMethodBeat.i(138077)
            val list = mutableListOf(defaultCandidate)
            val cCode = max?.toCharArray()?.get(0) ?: 'C'
            val asc = 'A'
            // always offers at least A..C
            for (char in asc..kotlin.comparisons.maxOf(cCode, 'C')) {
                list.add(char.toString())
            }
            AppMethodBeat.o(138077)
            return list
        }
    }

    /**
     * A new listener is created on each bind with that bind's model, so a tab position maps back
     * to the candidate list the tabs were built from.
     */
    class AbTabSelectedListener(private val model: AbtModel, private val binder: AbTestBinder) : TabLayout.OnTabSelectedListener {

        override fun onTabSelected(tab: TabLayout.Tab?) {
            if (PatchProxy.proxy(arrayOf<Any?>(tab), this,
                            changeQuickRedirect, false, 24249,
                            arrayOf<Class<*>>(TabLayout.Tab::class.java), Void.TYPE).isSupported) {
                return
            }
            AppMethodBeat.i(136035)
            // Each early exit closes AppMethodBeat.o itself so it stays paired with the i call.
            if (tab == null) {
                AppMethodBeat.o(136035)
                return
            }
            if (model.candidates == null) {
                AppMethodBeat.o(136035)
                return
            }

            // bindData added one tab per candidate in order, so the tab position indexes the
            // selected string directly.
            binder.listener?.setAbtLabel(model, model.candidates!![tab.position])
            AppMethodBeat.o(136035)
        }

        override fun onTabUnselected(tab: TabLayout.Tab?) {

        }

        /**
         * Tapping the already selected tab reports nothing, so setAbtLabel fires only when the
         * selection changes.
         */
        override fun onTabReselected(tab: TabLayout.Tab?) {

        }

        companion object {

            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }
}
