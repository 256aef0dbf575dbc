/*
 * Adapter holder for the order share list. It builds a MultiTypeAdapter on the type pool from
 * getTypePool() and registers five item binders, each keyed by its binder's data class. It
 * supplies a HomeOffsetLinearLayoutManager and a HomeTrainDecoration with every inset at zero. The
 * companion's applyChangeAnimations turns change animations on or off for any RecyclerView whose
 * animator is a SimpleItemAnimator.
 */
package com.app.common.order.share

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.app.common.home.common.HomeBaseAdapter
import com.app.common.home.common.HomeOffsetLinearLayoutManager
import com.app.common.home.common.HomeTrainDecoration
import com.app.common.order.share.itembinder.BaseShareItemBinder
import com.app.common.order.share.itembinder.DestinationItemBinder
import com.app.common.order.share.itembinder.FootItemBinder
import com.app.common.order.share.itembinder.HeadLineItemBinder
import com.app.common.order.share.itembinder.HotelItemBinder
import com.app.common.order.share.itembinder.ShareTrainOrderBinder
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.tencent.matrix.trace.core.AppMethodBeat
import me.drakeet.multitype.MultiTypeAdapter

class OrderShareList(lifecycleOwner: LifecycleOwner) : HomeBaseAdapter() {

    /**
     * The adapter starts with an empty list. Property initializers run in declaration order, so it
     * exists before the init block registers the binders.
     */
    private val adapter = MultiTypeAdapter(emptyList(), getTypePool())

    init {
        AppMethodBeat.i(106659)
        // Binders are registered in this order, with the footer binder added last; each one is
        // keyed by the class its getDataClass returns.
        addItemBinder(HeadLineItemBinder())
        addItemBinder(DestinationItemBinder())
        addItemBinder(ShareTrainOrderBinder())
        addItemBinder(HotelItemBinder())
        //footerItemBinder
        addItemBinder(FootItemBinder())
        AppMethodBeat.o(106659)
    }

    override fun createLayoutManager(context: Context): RecyclerView.LayoutManager {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(context), this, changeQuickRedirect, false, 22518, arrayOf<Class<*>?>(Context::class.java), RecyclerView.LayoutManager::class.java)
        if (result.isSupported) {
            return result.result as RecyclerView.LayoutManager
        }
        AppMethodBeat.i(106672)
        val linearLayoutManager = HomeOffsetLinearLayoutManager(context)
        AppMethodBeat.o(106672)
        return linearLayoutManager
    }

    override fun createItemDecoration(): RecyclerView.ItemDecoration? {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 22519, arrayOf<Class<*>?>(), RecyclerView.ItemDecoration::class.java)
        if (result.isSupported) {
            return result.result as RecyclerView.ItemDecoration?
        }
        AppMethodBeat.i(106675)
        // All five arguments are zero, so the decoration is built without any spacing values.
        val trainDecoration = HomeTrainDecoration(0, 0, 0, 0, 0)
        AppMethodBeat.o(106675)
        return trainDecoration
    }

    override fun getAdapter(): MultiTypeAdapter {
        return adapter
    }

    /**
     * The type parameter T ties the binder to the data class it reports, so register pairs each
     * item class with the binder that draws it.
     */
    fun <T> addItemBinder(itemBinder: BaseShareItemBinder<T, *>) {
        if (PatchProxy.proxy(arrayOf<Any?>(itemBinder), this, changeQuickRedirect, false, 22517, arrayOf<Class<*>?>(BaseShareItemBinder::class.java), Void.TYPE).isSupported) {
            return
        }
        AppMethodBeat.i(106668)
        register(itemBinder.getDataClass(), itemBinder)
        AppMethodBeat.o(106668)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        @JvmStatic
        fun applyChangeAnimations(recyclerView: RecyclerView?, enableChangeAnimationsEnabled: Boolean = false) {
            // The flag travels in the argument array as a byte, 1 or 0, while the declared type
            // stays a primitive boolean.
            if (PatchProxy.proxy(arrayOf<Any?>(recyclerView, (if (enableChangeAnimationsEnabled) 1 else 0).toByte()), this, changeQuickRedirect, false, 22521, arrayOf<Class<*>?>(RecyclerView::class.java, Boolean::class.javaPrimitiveType), Void.TYPE).isSupported) {
                return
            }
            AppMethodBeat.i(80812)
            // For a null list view, the trace exit is recorded before the early return, which
            // keeps AppMethodBeat.i and AppMethodBeat.o paired.
            if (recyclerView == null) {
                AppMethodBeat.o(80812)
                return
            }
            val itemAnimator = recyclerView.itemAnimator
            // A null animator or one that is not a SimpleItemAnimator fails this check and is left
            // untouched.
            if (itemAnimator is SimpleItemAnimator) {
                itemAnimator.supportsChangeAnimations = enableChangeAnimationsEnabled
            }
            AppMethodBeat.o(80812)
        }

    }


}
