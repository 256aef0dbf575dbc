/*
 * Gives share-page list binders one creation and binding path on top of MultiType's
 * ItemViewBinder. onCreateViewHolder hands off to createHolder, which asks the subclass for its
 * view, detaches that view from any earlier parent, applies createLayoutParams and wraps the view
 * in a Holder. onBindViewHolder hands off to bindHolder, which passes the held view and the item
 * to bindView. Subclasses supply the view and the data class, and they may override the layout
 * params or the binding.
 */
package com.app.common.order.share.itembinder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import me.drakeet.multitype.ItemViewBinder

/**
 * @desc BaseShareItemBinder
 */
abstract class BaseShareItemBinder<T, V: View> : ItemViewBinder<T, Holder<V>>() {

    /**
     * 上下文
     */
    var context: Context? = null

    /**
     * 绑定的数据类型
     */
    abstract fun getDataClass(): Class<out T>

    /**
     * 创建 LayoutParams
     */
    open fun createLayoutParams(): ViewGroup.LayoutParams? {

        // 分享页，高度由内容撑开
        return ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    /**
     * 构造 view
     */
    abstract fun createView(inflater: LayoutInflater, parent: ViewGroup): V

    /**
     * 绑定数据
     */
    open fun bindView(view: V, item: T) { }

    /**
     * 创建 viewholder
     */
    open fun createHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): Holder<V> {
        // context is set only here, so it stays null until the first holder is created.
        context = inflater.context//保存context供之后使用

        val view: V= createView(inflater, parent)
        try {
            // A view that still has a parent cannot be added to another one, so a view from
            // createView that is already attached is removed first. The type check also guards the
            // cast below.
            if (view.parent != null && view.parent is ViewGroup) {
                val parent = view.parent as ViewGroup
                parent.removeView(view)
            }
        } catch (e: Exception) {
        }

        // A null result keeps whatever layout params the view already has. The default gives full
        // width and content height.
        val lp = createLayoutParams()
        if (lp != null) {
            view.layoutParams = lp
        }
        return Holder(view)
    }

    open fun bindHolder(
        holder: Holder<V>,
        item: T
    ) {
        val view = holder.target
        bindView(view, item)
    }

    /**************** Override **************/

    public override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): Holder<V> {
        return createHolder(inflater, parent)
    }

    public override fun onBindViewHolder(holder: Holder<V>, item: T) {
        bindHolder(holder, item)
    }
}
