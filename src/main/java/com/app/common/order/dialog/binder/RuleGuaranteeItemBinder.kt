/*
 * Turns RuleGuarantee models into DialogContentItemView rows. It shares its model class with
 * DialogTableItemBinder, so the binder registered for a list decides which view a RuleGuarantee
 * gets. Views are built in code from the inflater's context and filled by setData.
 */
package com.app.common.order.dialog.binder

import android.view.LayoutInflater
import android.view.ViewGroup
import com.app.common.order.dialog.model.RuleGuarantee
import com.app.common.order.itembinder.BaseItemBinder
import com.app.common.order.widget.dialog.DialogContentItemView

class RuleGuaranteeItemBinder : BaseItemBinder<DialogContentItemView, RuleGuarantee>() {
    override fun getModelClass(): Class<RuleGuarantee> {
        return RuleGuarantee::class.java
    }

    override fun bindView(view: DialogContentItemView, model: RuleGuarantee) {
        view.setData(model)
    }

    override fun createView(inflater: LayoutInflater, group: ViewGroup): DialogContentItemView {
        return DialogContentItemView(inflater.context)
    }

}
