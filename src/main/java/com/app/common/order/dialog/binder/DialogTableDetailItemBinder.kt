/*
 * Turns Sublist models into DialogTableDetailItemView rows for a BaseItemBinder list.
 * getModelClass names the model type handled here. createView builds each view in code from the
 * inflater's context and ignores the parent group. bindView hands each model to setData.
 */
package com.app.common.order.dialog.binder

import android.view.LayoutInflater
import android.view.ViewGroup
import com.app.common.order.dialog.model.Sublist
import com.app.common.order.itembinder.BaseItemBinder
import com.app.common.order.widget.dialog.DialogTableDetailItemView

class DialogTableDetailItemBinder : BaseItemBinder<DialogTableDetailItemView, Sublist>() {
    override fun getModelClass(): Class<Sublist> {
        return Sublist::class.java
    }

    override fun bindView(view: DialogTableDetailItemView, model: Sublist) {
        view.setData(model)
    }

    override fun createView(inflater: LayoutInflater, group: ViewGroup): DialogTableDetailItemView {
        // The view is built directly rather than inflated from a layout, so the group parameter
        // goes unused.
        return DialogTableDetailItemView(inflater.context)
    }

}
