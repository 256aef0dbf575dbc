/*
 * Turns RuleGuarantee models into DialogTableItemView rows through setData. Each view is built in
 * code from the inflater's context. The class is open, so subclasses may override this binding.
 * RuleGuaranteeItemBinder binds the same model class to a different view.
 */
package com.app.common.order.dialog.binder

import android.view.LayoutInflater
import android.view.ViewGroup
import com.app.common.order.dialog.model.RuleGuarantee
import com.app.common.order.itembinder.BaseItemBinder
import com.app.common.order.widget.dialog.DialogTableItemView

open class DialogTableItemBinder : BaseItemBinder<DialogTableItemView, RuleGuarantee>() {
    override fun getModelClass(): Class<RuleGuarantee> {
        return RuleGuarantee::class.java
    }

    override fun bindView(view: DialogTableItemView, model: RuleGuarantee) {
        view.setData(model)
    }

    override fun createView(inflater: LayoutInflater, group: ViewGroup): DialogTableItemView {
        return DialogTableItemView(inflater.context)
    }

}
