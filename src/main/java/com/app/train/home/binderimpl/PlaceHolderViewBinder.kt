package com.app.train.home.binderimpl

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.app.train.main.model.flow.ProductEntity
import me.drakeet.multitype.ItemViewBinder

/**
 * Draws a feed product that has no content yet as an empty card slot. Binding a slot means the feed
 * has reached it, so the trigger listener hears it and may load the content.
 */
class PlaceHolderViewBinder : ItemViewBinder<ProductEntity, PlaceHolderViewBinder.Holder>() {

    private var triggerListener: (() -> Unit)? = null

    fun setTriggerListener(listener: (() -> Unit)?) {
        triggerListener = listener
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): Holder {
        val view = View(parent.context)
        view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return Holder(view)
    }

    override fun onBindViewHolder(holder: Holder, item: ProductEntity) {
        triggerListener?.invoke()
    }

    class Holder(view: View) : RecyclerView.ViewHolder(view)
}
