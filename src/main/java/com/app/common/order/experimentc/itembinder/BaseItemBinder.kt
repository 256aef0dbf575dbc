/*
 * Gives multitype item binders one shared create-and-bind path. onCreateViewHolder goes to
 * createHolder, which inflates the layout or calls createView, detaches the view from any parent,
 * applies optional layout params and builds the holder by reflection. onBindViewHolder goes to
 * bindHolder, which calls bind with the holder's position.
 */
package com.app.common.order.experimentc.itembinder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import me.drakeet.multitype.ItemViewBinder

abstract class BaseItemBinder<T, H : Holder> : ItemViewBinder<T, H>() {

    /**
     * Set from the inflater on each createHolder call, so it stays null until the first holder is
     * created.
     */
    var context: Context? = null

    /**
     * A value of 0 or below makes createHolder call createView instead of inflating a layout.
     */
    open fun getLayoutId(): Int {
        return 0
    }

    abstract fun getHolderClass(): Class<out H>

    abstract fun bind(item: T, holder: H, position: Int)

    open fun createLayoutParams(): ViewGroup.LayoutParams? {
        return null
    }

    open fun createView(inflater: LayoutInflater, parent: ViewGroup): View {
        return View(inflater.context)
    }

    /**
     * The holder class must declare a public constructor that takes a single View; any failure to
     * find or call it is rethrown as IllegalArgumentException.
     */
    fun instantiateHolder(itemView: View): H {
        val cls = getHolderClass()
        try {
            val constructor = cls.getConstructor(View::class.java)
            return constructor.newInstance(itemView)
        } catch (e: Exception) {
            throw IllegalArgumentException("exception: viewholder type is not match ")
        }
    }

    open fun createHolder(inflater: LayoutInflater, parent: ViewGroup): H {
        context = inflater.context
        val view = if (getLayoutId() > 0) {
            // Passing false returns the view without adding it to parent, while parent still
            // supplies the layout params.
            inflater.inflate(getLayoutId(), parent, false)
        } else {
            createView(inflater, parent)
        }

        // 清空View Parent
        try {
            // A view from createView may already have a parent, so it is removed from that parent
            // first and the adapter can attach it without a conflict.
            if (view.parent != null && view.parent is ViewGroup) {
                val viewGroup = view.parent as ViewGroup
                viewGroup.removeView(view)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        val layoutParams = createLayoutParams()
        if (layoutParams != null) {
            view.layoutParams = layoutParams
        }

        return instantiateHolder(view)
    }

    open fun bindHolder(holder: H, item: T) {
        // getPosition comes from ItemViewBinder and gives the holder's position in the adapter.
        bind(item, holder, getPosition(holder))
    }

    public override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): H {
        return createHolder(inflater, parent)
    }

    public override fun onBindViewHolder(holder: H, item: T) {
        bindHolder(holder, item)
    }
}
