/*
 * Displays a filter dialog whose visible content and selection state all live in one
 * FilterDialogView, built from the dialog's context, the dialog itself and its window. Each public
 * method and property of the dialog forwards straight to that view, so the dialog itself holds no
 * filter state. The nested Builder gathers layout, texts, icon, tabs, listener and menu model into
 * a FilterDialogView.Builder, and create() then builds the dialog and applies those settings to
 * its view. Each call to show() sends a selection-changed notification to the view.
 */
package com.app.flight.global.uc.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.annotation.DrawableRes
import androidx.annotation.LayoutRes
import com.app.flight.common.widget.CustomTabLayout
import com.app.flight.global.uc.dialog2.DialogListener
import com.app.flight.global.uc.menu.TabMenu
import com.app.main.R
import java.util.HashMap

class BaseDialog @JvmOverloads constructor(context: Context, themeResId: Int = 0) :
    Dialog(context, themeResId) {
    /**
     * Assigned in the class init block, so every forwarding method below can use it as soon as the
     * constructor returns; Builder.create() also reaches it directly.
     */
    private val filterView: FilterDialogView

    // Applies the new model and brings the visible selection back in line with it.
    fun setMenuSet(filterModel: TabMenu) {
        filterView.setMenuSet(filterModel)
        filterView.restoreSelection()
    }

    fun setConfirmText(text: String) {
        filterView.setConfirmText(text)
    }

    fun setConfirmEnabled(enable: Boolean) {
        filterView.setConfirmEnabled(enable)
    }

    fun setListener(listener: DialogListener) {
        filterView.setFilterListener(listener)
    }

    fun notifySelectionChanged() {
        filterView.notifySelectionChanged()
    }

    fun <T> filterItems(items: List<T>?, isSelectMode: Boolean): List<T> {
        return filterView.filterItems(items, isSelectMode)
    }

    fun getSelectedItemsMap(): HashMap<String, Set<String>> {
        return filterView.getSelectedItemsMap()
    }

    fun reset() {
        filterView.reset()
    }

    fun hasSelection(): Boolean {
        return filterView.hasSelection()
    }

    /**
     * Read from the view on every access and never cached, so it always reflects the view's
     * current selection.
     */
    val selectedCount: Int
        get() {
            return filterView.getSelectedCount()
        }
    val isLeftMenuChecked: Boolean
        get() {
            return filterView.isLeftMenuChecked
        }
    val isRightMenuChecked: Boolean
        get() {
            return filterView.isRightMenuChecked
        }

    fun restoreSelection() {
        filterView.restoreSelection()
    }

    fun rebuildTempItems() {
        filterView.rebuildTempItems()
    }

    fun setRightMenuChecked(value: Boolean) {
        filterView.setRightMenuChecked(value)
    }

    fun setLeftMenuChecked(value: Boolean) {
        filterView.setLeftMenuChecked(value)
    }

    fun setLeftMenuText(text: String?) {
        filterView.setLeftMenuText(text)
    }

    fun setRightMenuText(text: String?) {
        filterView.setRightMenuText(text)
    }

    fun setTitle(title: String) {
        filterView.setTitle(title)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    /**
     * The notification runs after super.show(), once the dialog window is showing, and it repeats
     * on every later show.
     */
    override fun show() {
        super.show()
        filterView.notifySelectionChanged()
    }

    /**
     * Starts with a default layout set in its init block, so a later setLayout or setView call
     * replaces that default.
     */
    class Builder(mContext: Context) {
        private val context: Context
        private val builder: FilterDialogView.Builder
        fun setLayout(@LayoutRes layoutRes: Int): Builder {
            // Inflated with a null parent, so the root view gets no layout params from a parent.
            val mLayout: View = builder.inflater.inflate(layoutRes, null)
            builder.setView(mLayout)
            return this
        }

        fun setView(view: View): Builder {
            builder.setView(view)
            return this
        }

        fun setTitle(title: String): Builder {
            builder.setTitle(title)
            return this
        }

        fun setLeftButtonText(left: String): Builder {
            builder.setLeftButtonText(left)
            return this
        }

        fun setLeftMenuTitle(value: String?): Builder {
            builder.setLeftMenuTitle(value)
            return this
        }

        fun setRightMenuTitle(value: String?): Builder {
            builder.setRightMenuTitle(value)
            return this
        }

        fun setIconRes(@DrawableRes value: Int): Builder {
            builder.setIconRes(value)
            return this
        }

        fun setConfirmText(text: String): Builder {
            builder.setConfirmText(text)
            return this
        }

        /**
         * Sets tab mode and the tab list in one call; a null list is passed to the view builder
         * unchanged.
         */
        fun setTabs(tabMode: Boolean, value: List<CustomTabLayout.TabTitleProvider?>?): Builder {
            builder.setTabMode(tabMode)
            builder.setTabs(value)
            return this
        }

        fun setListener(listener: DialogListener): Builder {
            builder.setListener(listener)
            return this
        }

        fun setMenuSet(model: TabMenu): Builder {
            builder.setMenuSet(model)
            return this
        }

        /**
         * The BaseDialog constructor creates filterView first, and applyTo then writes the
         * collected settings into it; each create call builds a new dialog from the same builder
         * state.
         */
        fun create(): BaseDialog {
            // Dialog theme style resource id
            val dialog = BaseDialog(
                context, 2131951620
            )
            dialog.setCanceledOnTouchOutside(true)
            builder.applyTo(dialog.filterView)
            return dialog
        }

        init {
            context = mContext
            builder = FilterDialogView.Builder(mContext)
            // Must run after builder is assigned on the line above, because setLayout inflates
            // through builder.inflater.
            setLayout(R.layout.dialog_flight_global_airline_filter)
        }
    }

    init {
        // Passes this.window, which Dialog has already set up by the time this init block runs.
        filterView = FilterDialogView(context, this, this.window)
    }
}
