/*
 * Creates and binds order-list rows for a MultiType adapter. onCreateViewHolder falls through to
 * createHolder, which takes the subclass's view from createView, detaches it from any earlier
 * parent, applies createLayoutParams and wraps it in a Holder. onBindViewHolder goes through
 * bindHolder to bindView. Every open method first calls PatchProxy and, when the result reports
 * isSupported, returns or skips with that outcome instead of running its own body.
 */
package com.app.common.order.itembinder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.app.base.log.ZTUBTLogUtil
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import me.drakeet.multitype.ItemViewBinder

abstract class BaseItemBinder<V : View, T> : ItemViewBinder<T, Holder<V>>() {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Null until createHolder first runs; each later call overwrites it with the newest inflater's
     * context.
     */
    var context: Context? = null

    open fun bindHolder(holder: Holder<V>, item: T) {
        if (PatchProxy.proxy(
                arrayOf(holder, item),
                this,
                changeQuickRedirect,
                false,
                22037,
                arrayOf<Class<*>>(Holder::class.java, Any::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        // On the default path the item reaches the subclass through bindView, so overriding
        // bindHolder without calling super skips this hand-off.
        bindView(holder.target, item)
    }

    open fun createHolder(inflater: LayoutInflater, parent: ViewGroup): Holder<V> {
        val proxy = PatchProxy.proxy(
            arrayOf(inflater, parent),
            this,
            changeQuickRedirect,
            false,
            22036,
            arrayOf<Class<*>>(LayoutInflater::class.java, ViewGroup::class.java),
            Holder::class.java
        )
        if (proxy.isSupported) {
            return proxy.result as Holder<V>
        }
        context = inflater.context
        val view = createView(inflater, parent)
        // 有问题则埋点
        try {
            // view 被其他容器持有导致attached error
            if (view.parent != null && view.parent is ViewGroup) {
                (view.parent as ViewGroup).removeView(view)
            }
            // If the view is still attached after the step above, its parent is not a ViewGroup or
            // removeView did not detach it. This case is only logged, and the view is used anyway.
            if (view.parent != null) {
                ZTUBTLogUtil.logDevTrace("dev_orderb", hashMapOf("msg" to "订单rv attached error>> this: ${this.javaClass.name}"))
            }
        } catch(e :Exception) {
            // Any exception from detaching is logged with its text and swallowed, so holder
            // creation carries on.
            ZTUBTLogUtil.logDevTrace("dev_orderb", hashMapOf("msg" to "attached exp>> this: ${this.javaClass.name}", "exception" to e.toString()))
        }
        //添加margin
        createLayoutParams()?.let {
            // A null from createLayoutParams keeps whatever params createView set.
            view.layoutParams = it
        }
        // This cast is unchecked under erasure, so createView must return a V; otherwise the
        // failure surfaces later, where the view is used as V.
        return Holder(view as V)
    }

    open fun createLayoutParams(): ViewGroup.LayoutParams? {
        val proxy = PatchProxy.proxy(
            arrayOf(),
            this,
            changeQuickRedirect,
            false,
            22035,
            arrayOf<Class<*>>(),
            ViewGroup.LayoutParams::class.java
        )
        if (proxy.isSupported) {
            return proxy.result as ViewGroup.LayoutParams?
        }
        // The default is full width, content height and zero margins. Subclasses return the same
        // shape with their own margins.
        return ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    abstract fun createView(inflater: LayoutInflater, parent: ViewGroup): View

    open fun bindView(view: V, item: T) {
        // optional
        if (PatchProxy.proxy(
                arrayOf(view, item),
                this,
                changeQuickRedirect,
                false,
                22034,
                arrayOf<Class<*>>(View::class.java, Any::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
    }

    abstract fun getModelClass(): Class<out T>

    override fun onBindViewHolder(holder: Holder<V>, item: T) {
        if (PatchProxy.proxy(
                arrayOf(holder, item),
                this,
                changeQuickRedirect,
                false,
                22039,
                arrayOf<Class<*>>(RecyclerView.ViewHolder::class.java, Any::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        bindHolder(holder, item)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): Holder<V> {
        val proxy = PatchProxy.proxy(
            arrayOf(inflater, parent),
            this,
            changeQuickRedirect,
            false,
            22038,
            arrayOf<Class<*>>(LayoutInflater::class.java, ViewGroup::class.java),
            RecyclerView.ViewHolder::class.java
        )
        return if (proxy.isSupported) proxy.result as Holder<V> else createHolder(inflater, parent)
    }
}
