/*
 * Supplies a two-row debug list for web content: a switch that persists a WebView debug flag, and
 * an entry that opens the router page. loadItems stores the hosting fragment and builds both rows,
 * reading the switch position back from ZTSharePrefs. Switch changes arrive through updateValue
 * and go to saveWebViewSwitch. Taps arrive through select and go to onItemClicked, which needs the
 * context of the fragment that loadItems stored. Each method runs its body only when PatchProxy
 * does not handle the call, with that body placed between paired AppMethodBeat markers.
 */
package com.app.debug.crn.settings

import android.content.Context
import android.os.Bundle
import com.app.base.helper.ZTSharePrefs
import com.app.debug.business.interact.CommonModel
import com.app.debug.business.interact.FragmentView
import com.app.debug.business.interact.InteractDataSource
import com.app.debug.pretty.ui.DebugBaseFragment
import com.app.debug.pretty.ui.ZTPrettyChunkActivity
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.tencent.matrix.trace.core.AppMethodBeat

class WebDebugItems: FragmentView<Any> {
    companion object {
        /**
         * Switch row id; saveWebViewSwitch writes the flag only for this id, so changes reported
         * for any other row are dropped.
         */
        const val itemIdWebToggle = "0"

        // goto router page
        const val itemIdRouter = "1"

        /**
         * Passed to PatchProxy on every call; when PatchProxy reports isSupported, the method's
         * own body is skipped.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Written only in loadItems; until then, onItemClicked finds no context and launches nothing.
     */
    private var fragment: DebugBaseFragment<*, *>? = null
    fun saveWebViewSwitch(model: CommonModel?, isCheck: Boolean) {
        if (!PatchProxy.proxy(arrayOf<Any?>(model, (if (isCheck) 1 else 0).toByte()), this, changeQuickRedirect, false, 24527, arrayOf<Class<*>>(CommonModel::class.java, java.lang.Boolean.TYPE), Void.TYPE).isSupported) {
            AppMethodBeat.i(112367)
            // Example: when the switch row is turned on, itemId is "0" and isCheck is true, so
            // true is committed. An update for the router row, id "1", writes nothing.
            if (model?.itemId == itemIdWebToggle) {
                // Same key and boolean type that loadItems reads, so the next load shows the saved
                // position.
                ZTSharePrefs.getInstance().commitData("debug_new_web_view", isCheck)
            }
            AppMethodBeat.o(112367)
        }
    }

    override fun updateValue(extra: Any?, isCheck: Boolean) {
        if (!PatchProxy.proxy(arrayOf<Any?>(extra, (if (isCheck) 1 else 0).toByte()), this, changeQuickRedirect, false, 24531, arrayOf<Class<*>>(Any::class.java, java.lang.Boolean.TYPE), Void.TYPE).isSupported) {
            AppMethodBeat.i(112386)
            // A null extra passes the cast as null; any extra that is not a CommonModel throws
            // ClassCastException.
            saveWebViewSwitch(extra as CommonModel?, isCheck)
            AppMethodBeat.o(112386)
        }
    }

    override fun getDataSource(): InteractDataSource? {
        val proxy = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 24529, arrayOf(), InteractDataSource::class.java)
        if (proxy.isSupported) {
            return proxy.result as InteractDataSource?
        }
        AppMethodBeat.i(112373)
        val provideSource = super.getDataSource()
        AppMethodBeat.o(112373)
        return provideSource
    }

    fun onItemClicked(model: CommonModel?) {
        if (!PatchProxy.proxy(arrayOf<Any?>(model), this, changeQuickRedirect, false, 24526, arrayOf<Class<*>>(CommonModel::class.java), Void.TYPE).isSupported) {
            AppMethodBeat.i(112358)
            val fragment = this.fragment
            // A null fragment gives a null context here, and the method then ends without
            // launching.
            val context: Context? = fragment?.getContext()
            if (context != null) {
                // Only the router row launches something; a tap on the switch row falls through to
                // the exit marker.
                if (model?.itemId == itemIdRouter) {
                    ZTPrettyChunkActivity.launchByChunkId(context, "router")
                }
                // The exit marker is also written before this early return, so every path out
                // closes the entry call.
                AppMethodBeat.o(112358)
                return
            }
            AppMethodBeat.o(112358)
        }
    }

    override fun attachFragment(fragment: DebugBaseFragment<*, *>, savedInstanceState: Bundle?) {
        if (!PatchProxy.proxy(arrayOf<Any?>(fragment, savedInstanceState), this, changeQuickRedirect, false, 24528, arrayOf<Class<*>>(DebugBaseFragment::class.java, Bundle::class.java), Void.TYPE).isSupported) {
            AppMethodBeat.i(112372)
            super.attachFragment(fragment, savedInstanceState)
            AppMethodBeat.o(112372)
        }
    }

    override suspend fun loadItems(fragment: DebugBaseFragment<*, *>): Any? {
        val proxy = PatchProxy.proxy(arrayOf<Any?>(fragment), this, changeQuickRedirect, false, 24525, arrayOf<Class<*>>(DebugBaseFragment::class.java), Any::class.java)
        if (proxy.isSupported) {
            return proxy.result
        }
        AppMethodBeat.i(112343)
        // The only write to the field, which lets onItemClicked reach a context later.
        this.fragment = fragment
        val arrayList = java.util.ArrayList<CommonModel>()
        // Only this row passes the two extra arguments. The last one is the stored flag, which
        // defaults to false when nothing was ever saved, so a fresh install shows the switch off.
        arrayList.add(CommonModel(itemIdWebToggle, "H5/WebView 调试开关", "", true, ZTSharePrefs.getInstance().getBoolean("debug_new_web_view", false)))
        // Built without the switch arguments; tapping it goes through select to onItemClicked.
        arrayList.add(CommonModel(itemIdRouter, "打开 H5 页面", "输入地址或者扫码二维码"))
        AppMethodBeat.o(112343)
        return arrayList
    }

    override fun select(model: Any?) {
        if (!PatchProxy.proxy(arrayOf<Any?>(model), this, changeQuickRedirect, false, 24530, arrayOf<Class<*>>(Any::class.java), Void.TYPE).isSupported) {
            AppMethodBeat.i(112379)
            // Same cast rule as updateValue: null passes, and any other type throws.
            onItemClicked(model as CommonModel?)
            AppMethodBeat.o(112379)
        }
    }

}
