/*
 * Debug dialog that shows a title over a list of text options and reports which one was tapped.
 * The Builder gathers the title, items and a callback; build creates the dialog, fills the title,
 * adds one row view per item, and then stores the callback. Tapping a row reports its position and
 * text, then closes the dialog.
 */
package com.app.debug.business.widget

import android.content.Context
import com.app.base.widget.BaseCustomDialog
import com.app.main.R
import kotlinx.android.synthetic.main.dialog_debug_list_select.*

class ListSelectDialog private constructor(context: Context) : BaseCustomDialog(context) {

    private var itemSelectListener: OnItemSelectListener? = null

    override fun getContentLayoutRes(): Int {
        return R.layout.dialog_debug_list_select
    }

    override fun initView() {

    }

    fun setTitle(title: String?) {
        tvTitle.text = title
    }

    fun setItems(dataList: List<String>?) {
        // Old rows are removed first, so calling this again replaces the list instead of appending
        // to it; a null or empty list leaves no rows.
        llContentContainer.removeAllViews()
        if (dataList == null) return
        for ((index, item) in dataList.withIndex()) {
            val inputItemView: DebugSelectItemView = DebugSelectItemView(context)
            inputItemView.setText(item)
            inputItemView.setOnClickListener {
                // index and item are captured per row, so with ["a", "b"] tapping the second row
                // reports (1, "b"); the listener is read at tap time, which is why build may
                // assign it after setItems.
                itemSelectListener?.onItemSelect(index, item)
                dismiss()
            }
            llContentContainer.addView(inputItemView)
        }
    }

    class Builder(context: Context) {
        private var title: String? = null
        private var items: List<String>? = null
        private var itemSelectListener: OnItemSelectListener? = null
        var context: Context = context

        fun setTitle(title: String): Builder {
            this.title = title
            return this
        }

        fun setItems(dataList: List<String>): Builder {
            this.items = dataList
            return this
        }

        fun setItemSelectListener(onItemSelectListener: OnItemSelectListener): Builder {
            this.itemSelectListener = onItemSelectListener
            return this
        }

        fun build(): ListSelectDialog {
            val dialog = ListSelectDialog(context)
            dialog.setTitle(title)
            dialog.setItems(items)
            dialog.itemSelectListener = itemSelectListener
            return dialog
        }
    }

    interface OnItemSelectListener {
        fun onItemSelect(position: Int, value: String)
    }
}
