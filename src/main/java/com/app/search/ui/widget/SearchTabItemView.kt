/*
 * Draws one search tab. setContent fills in the title and icon and builds a rounded background
 * drawable plus a selection-aware text color from the tab's colors. setSelected shows that
 * drawable behind tabContainer only while the tab is selected. The two methods share the drawable
 * field, so setContent must run before selection for a background to appear. A tab that is already
 * selected when setContent runs keeps its old background until setSelected is called again.
 * defaultTextColor is read once from resources at construction.
 */
package com.app.search.ui.widget

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.app.base.BaseApplication
import com.app.base.utils.ImageLoader
import com.app.main.R
import com.app.search.data.SearchResultData
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.tencent.matrix.trace.core.AppMethodBeat
import kotlinx.android.synthetic.main.view_search_tab_item.*

class SearchTabItemView(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(
    context, attrs, defStyleAttr
) {
    // Null until setContent or setDrawable assigns it. Calling setSelected(true) while it is null
    // leaves the container with no background.
    private var drawable: GradientDrawable? = null
    private val defaultTextColor: Int

    init {
        AppMethodBeat.i(13636)
        LayoutInflater.from(context).inflate(R.layout.view_search_tab_item, this)
        defaultTextColor = getResources().getColor(2131100273)

        AppMethodBeat.o(13636)
    }

    fun getDrawable(): GradientDrawable? {
        return drawable
    }

    fun setDrawable(drawable: GradientDrawable?) {
        this.drawable = drawable
    }

    fun getDefaultTextColor(): Int {
        return defaultTextColor
    }

    fun setContent(tab: SearchResultData.SearchTab) {
        if (PatchProxy.proxy(
                arrayOf(tab),
                this,
                changeQuickRedirect,
                false,
                33968,
                arrayOf(SearchResultData.SearchTab::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        AppMethodBeat.i(13671)
        // A new drawable is made on every call. The 8dp corner radius is converted with the
        // display density, for example 24px at density 3.
        val drawable = GradientDrawable()
        drawable.shape = GradientDrawable.RECTANGLE
        drawable.cornerRadius =
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 8f,
                BaseApplication.getApp().getResources().getDisplayMetrics()
            )
        this.drawable = drawable
        title.setText(tab.title)
        ImageLoader.getInstance().display(icon, tab.icon)
        // The fill falls back to the fixed hex color when activeColor is null. A non-null value
        // must be in a format that Color.parseColor accepts, or the call throws.
        this.drawable?.apply {
            setColor(
                if (null != tab.activeColor) Color.parseColor(tab.activeColor) else Color.parseColor(
                    "#EDF6FF"
                )
            )
        }
        // ColorStateList uses the first matching state set, so state_selected must come before the
        // empty catch-all. Selected text uses activeTextColor, or defaultTextColor if that is missing;
        // otherwise it uses defaultTextColor.
        title.setTextColor(
            ColorStateList(
                arrayOf(
                    intArrayOf(android.R.attr.state_selected),
                    intArrayOf()
                ),
                intArrayOf(
                    if (null != tab.activeTextColor) Color.parseColor(tab.activeTextColor) else defaultTextColor,
                    defaultTextColor
                )
            )
        )
        AppMethodBeat.o(13671)
    }

    override fun setSelected(selected: Boolean) {
        // The Boolean is passed to PatchProxy as a byte, 1 for true and 0 for false.
        if (PatchProxy.proxy(
                arrayOf<Any>(if (selected) 1.toByte() else 0.toByte()),
                this,
                changeQuickRedirect,
                false,
                33969,
                arrayOf(Boolean::class.javaPrimitiveType),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        AppMethodBeat.i(13678)
        super.setSelected(selected)
        // Clearing the background on deselect means only the selected tab shows the colored
        // rounded box.
        tabContainer.background = if (selected) drawable else null
        AppMethodBeat.o(13678)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
