/*
 * Supplies a debug settings list with a single entry that opens a Flutter page. loadItems stores
 * the hosting fragment and returns that one CommonModel. When the row is chosen, select forwards
 * it to onItemClicked, which uses the stored fragment's context to launch the Flutter activity, so
 * loadItems must run before select. Each method first offers the call to PatchProxy and runs its
 * own body only when PatchProxy does not handle it. That body sits between AppMethodBeat.i and
 * AppMethodBeat.o calls that carry the same number.
 */
package com.app.debug.crn.settings

import android.content.Context
import android.os.Bundle
import com.app.debug.business.interact.CommonModel
import com.app.debug.business.interact.FragmentView
import com.app.debug.business.interact.InteractDataSource
import com.app.debug.pretty.ui.DebugBaseFragment
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.tencent.matrix.trace.core.AppMethodBeat
import ctrip.android.flutter.TripFlutter

class FlutterDebugItems: FragmentView<Any> {
    companion object {
        /**
         * Id of the only row; onItemClicked compares model.itemId with it before opening Flutter.
         */
        const val itemIdFlutter = "0"

        /**
         * Passed to PatchProxy on every call; when PatchProxy reports isSupported, the method
         * skips its own body.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Written only in loadItems; before that, onItemClicked finds no context and does nothing.
     */
    private var fragment: DebugBaseFragment<*, *>? = null
    fun handleToggle(model: CommonModel?, isCheck: Boolean) {

    }


    /**
     * The Boolean reaches PatchProxy as a byte, 1 for true and 0 for false.
     */
    override fun updateValue(extra: Any?, isCheck: Boolean) {
        if (!PatchProxy.proxy(arrayOf<Any?>(extra, (if (isCheck) 1 else 0).toByte()), this, changeQuickRedirect, false, 24524, arrayOf<Class<*>>(Any::class.java, java.lang.Boolean.TYPE), Void.TYPE).isSupported) {
            AppMethodBeat.i(105594)
            // A null extra passes the cast as null, but an extra that is not a CommonModel throws
            // ClassCastException.
            handleToggle(extra as CommonModel?, isCheck)
            AppMethodBeat.o(105594)
        }
    }

    override fun getDataSource(): InteractDataSource? {
        val proxy = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 24522, arrayOf(), InteractDataSource::class.java)
        if (proxy.isSupported) {
            return proxy.result as InteractDataSource?
        }
        AppMethodBeat.i(105586)
        val provideSource = super.getDataSource()
        AppMethodBeat.o(105586)
        return provideSource
    }

    fun onItemClicked(model: CommonModel?) {
        if (!PatchProxy.proxy(arrayOf<Any?>(model), this, changeQuickRedirect, false, 24520, arrayOf<Class<*>>(CommonModel::class.java), Void.TYPE).isSupported) {
            AppMethodBeat.i(105577)
            // Copied to a local so the null check and getContext read the same value.
            val fragment = this.fragment
            val context: Context? = fragment?.getContext()
            if (context != null) {
                if (model?.itemId == itemIdFlutter) {
                    // Runs only when a context exists and the tapped row carries itemIdFlutter.
                    TripFlutter.openFlutterActivity("/trip_flutter?flutterName=flutter_talnotra", null, context)
                }
                // The exit marker is also written before this early return, so every path out
                // closes the AppMethodBeat.i call made above.
                AppMethodBeat.o(105577)
                return
            }
            AppMethodBeat.o(105577)
        }
    }

    override fun attachFragment(fragment: DebugBaseFragment<*, *>, savedInstanceState: Bundle?) {
        if (!PatchProxy.proxy(arrayOf<Any?>(fragment, savedInstanceState), this, changeQuickRedirect, false, 24521, arrayOf<Class<*>>(DebugBaseFragment::class.java, Bundle::class.java), Void.TYPE).isSupported) {
            AppMethodBeat.i(105582)
            super.attachFragment(fragment, savedInstanceState)
            AppMethodBeat.o(105582)
        }
    }

    override suspend fun loadItems(fragment: DebugBaseFragment<*, *>): Any? {
        val proxy = PatchProxy.proxy(arrayOf<Any?>(fragment), this, changeQuickRedirect, false, 24519, arrayOf<Class<*>>(DebugBaseFragment::class.java), Any::class.java)
        if (proxy.isSupported) {
            return proxy.result
        }
        AppMethodBeat.i(105561)
        // The only write to the field, which makes later clicks depend on this load.
        this.fragment = fragment
        val arrayList = java.util.ArrayList<CommonModel>()
        // One-element list; its id is the one onItemClicked checks.
        arrayList.add(CommonModel(itemIdFlutter, "调试 Flutter", "打开 Flutter 入口页面"))
        AppMethodBeat.o(105561)
        return arrayList
    }

    override fun select(model: Any?) {
        if (!PatchProxy.proxy(arrayOf<Any?>(model), this, changeQuickRedirect, false, 24523, arrayOf<Class<*>>(Any::class.java), Void.TYPE).isSupported) {
            AppMethodBeat.i(105589)
            // Same cast rule as updateValue: null passes, and any other type throws.
            onItemClicked(model as CommonModel?)
            AppMethodBeat.o(105589)
        }
    }

}
