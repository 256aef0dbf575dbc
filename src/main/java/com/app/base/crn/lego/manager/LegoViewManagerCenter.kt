/*
 * Keeps a process-wide registry from view id to a weakly held ZTLegoView, so registering a view
 * does not keep it alive. Views are registered with addView and dropped with removeView, and
 * changeViewState forwards a LegoViewState to the view under a given id if that view still exists.
 * The map is a plain HashMap with no locking of its own.
 */
package com.app.base.crn.lego.manager

import android.text.TextUtils
import com.app.base.crn.lego.ZTLegoView
import com.app.base.crn.lego.model.LegoViewState
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.tencent.matrix.trace.core.AppMethodBeat
import java.lang.ref.WeakReference

/**
 * custom：
 * <pre>
 *     dsc : LegoViewManager 管理中心
 * </pre>
 */
object LegoViewManagerCenter {

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    /**
     * Values are weak references, so an entry can outlive its view; get() then returns null and
     * the state change is silently dropped.
     */
    private val mLegoViewMap: MutableMap<String, WeakReference<ZTLegoView>>

    init {
        AppMethodBeat.i(208980)
        this.mLegoViewMap = HashMap()
        AppMethodBeat.o(208980)
    }

    fun addView(viewId: String, legoView: ZTLegoView) {
        if (PatchProxy.proxy(arrayOf<Any?>(viewId, legoView), this, changeQuickRedirect, false, 1868, arrayOf<Class<*>>(String::class.java, ZTLegoView::class.java), Void.TYPE).isSupported) {
            return
        }
      AppMethodBeat.i(208977)
        // A second addView with the same id replaces the earlier reference.
        this.mLegoViewMap[viewId] = WeakReference(legoView)
        AppMethodBeat.o(208977)
    }

    fun removeView(viewId: String) {
        if (PatchProxy.proxy(arrayOf<Any?>(viewId), this, changeQuickRedirect, false, 1869, arrayOf<Class<*>>(String::class.java), Void.TYPE).isSupported) {
            return
        }
     AppMethodBeat.i(208978)  
        mLegoViewMap.remove(viewId)
    AppMethodBeat.o(208978)
    }

    fun changeViewState(viewId: String?, legoViewState: LegoViewState) {
        if (PatchProxy.proxy(arrayOf<Any?>(viewId, legoViewState), this, changeQuickRedirect, false, 1870, arrayOf<Class<*>>(String::class.java, LegoViewState::class.java), Void.TYPE).isSupported) {
            return
        }
     AppMethodBeat.i(208979)  
        // Null or empty ids return here, before the map is scanned.
        if (TextUtils.isEmpty(viewId)) {
            AppMethodBeat.o(208979)
            return
        }
        // Keys are unique, so at most one entry can match and the loop stops at the first match;
        // an unknown id does nothing.
        for ((key, value) in this.mLegoViewMap.entries) {
            if (viewId == key) {
                val zTLegoView = value.get()
                zTLegoView?.onViewStateChange(legoViewState)
                break
            }
        }
      AppMethodBeat.o(208979)
    }
}
