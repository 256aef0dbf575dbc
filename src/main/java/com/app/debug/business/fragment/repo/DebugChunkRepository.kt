/*
 * Supplies the item list for a debug fragment and routes view callbacks to two hooks. Each call to
 * loadItems builds a new list of three item objects. updateValue and select cast the incoming
 * value to CommonModel and pass it to applyModel or applySelectedModel. Every overridden method is
 * wrapped in an AppMethodBeat.i/o pair sharing one id, so the exit call must run before each
 * return.
 */
package com.app.debug.business.fragment.repo

import android.os.Bundle
import com.app.debug.business.impl.CacheClearItem
import com.app.debug.business.impl.KvManageItem
import com.app.debug.business.impl.SandboxBrowseItem
import com.app.debug.business.interact.CommonModel
import com.app.debug.business.interact.FragmentView
import com.app.debug.business.interact.InteractDataSource
import com.app.debug.pretty.ui.DebugBaseFragment
import com.tencent.matrix.trace.core.AppMethodBeat

class DebugChunkRepository : FragmentView<Any?> {

    /**
     * Holds the fragment most recently passed to loadItems, and stays null until loadItems has
     * run.
     */
    private var fragment: DebugBaseFragment<*, *>? = null

    override suspend fun loadItems(fragment: DebugBaseFragment<*, *>): Any? {
        AppMethodBeat.i(137750)
        this.fragment = fragment

        // The list keeps insertion order, so KvManageItem comes first and SandboxBrowseItem last.
        val data = mutableListOf<Any>()
        data.add(KvManageItem())
        data.add(CacheClearItem())
        data.add(SandboxBrowseItem())
        AppMethodBeat.o(137750)
        return data
    }

    override fun getDataSource(): InteractDataSource? {
            AppMethodBeat.i(137774)
            val source = super.getDataSource()
            AppMethodBeat.o(137774)
            return source
        }

    open fun applyModel(model: CommonModel?, isDataSourceChanged: Boolean) {}
    open fun applySelectedModel(model: CommonModel?) {}

    override fun attachFragment(fragment: DebugBaseFragment<*, *>, bundle: Bundle?) {
        AppMethodBeat.i(137781)
        super.attachFragment(fragment, bundle)
        AppMethodBeat.o(137781)
    }

    override fun updateValue(data: Any?, isDataSourceChanged: Boolean) {
        AppMethodBeat.i(137794)
        // Null passes through this cast as null, but any non-null value that is not a CommonModel
        // throws ClassCastException; the cast in select behaves the same way.
        val itemModel = data as CommonModel?
        applyModel(itemModel, isDataSourceChanged)
        AppMethodBeat.o(137794)
    }

    override fun select(model: Any?) {
        AppMethodBeat.i(137787)
        val itemModel = model as CommonModel?
        applySelectedModel(itemModel)
        AppMethodBeat.o(137787)
    }
}
