/*
 * Renders one search catalog entry. The constructor inflates a fixed layout once. setData then
 * fills in the background image, read count, title and subtitle, and tints the text cover with a
 * gradient built from the entry's color. Clicks go to the callback passed to setData through a
 * private listener. Each method first asks the Robust PatchProxy whether a patch handles the call
 * and returns early if it does. Matrix AppMethodBeat.i/o calls bracket the rest of the body with a
 * shared method id.
 */
package com.app.search.ui.widget

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.app.base.utils.ImageLoader
import com.app.main.R
import com.app.search.data.SearchCatalogData
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.tencent.matrix.trace.core.AppMethodBeat
import kotlinx.android.synthetic.main.item_search_catalog_view.*
import kotlin.jvm.functions.Function0

class SearchCatalogItem @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = -1
) : FrameLayout(context, attributeSet, defStyleAttr) {
    init {
        AppMethodBeat.i(10276)
        // Inflation has to come first, because the synthetic view properties that setData uses are
        // looked up in this inflated layout.
        inflate(context, R.layout.item_search_catalog_view, this)
        AppMethodBeat.o(10276)
    }

    fun setData(item: SearchCatalogData.CatalogListBean, onclick: (() -> Unit)? = null) {
        if (PatchProxy.proxy(
                arrayOf(item, onclick),
                this,
                changeQuickRedirect,
                false,
                33942,
                arrayOf(SearchCatalogData.CatalogListBean::class.java, Function0::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        AppMethodBeat.i(10298)
        ImageLoader.getInstance().display(ivBgImage, item.bgImg)
        tvViewCount.text = item.readNumText
        tvTitle.text = item.title
        tvSubTitle.text = item.subTitle
        var startColor: Int? = null
        try {
            startColor = Color.parseColor(item.imageColor)
        } catch (ex: Exception) {
            // an unparsable color leaves the cover without a gradient
        }
        // The gradient runs top to bottom from color 0, which is fully transparent, to the parsed
        // color, so the cover fades from clear at the top to that color at the bottom. When
        // parsing fails, textBgCover keeps whatever background it already had.
        startColor?.apply {
            val gradientDrawable = GradientDrawable(
                GradientDrawable.Orientation.TOP_BOTTOM,
                intArrayOf(0, this)
            )
            gradientDrawable.gradientType = GradientDrawable.LINEAR_GRADIENT
            textBgCover.background = (gradientDrawable)
        }
        // Each call replaces the previous listener. With a null callback the view still becomes
        // clickable, but a click does nothing.
        setOnClickListener(ClickListener(onclick))
        AppMethodBeat.o(10298)
    }

    companion object {
        @kotlin.jvm.JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Its own companion field shadows the outer one, so onClick checks a separate patch redirect
     * from the enclosing view's methods.
     */
    private class ClickListener(private val onclick: (() -> Unit)?) : View.OnClickListener {
        /**
         * Called when a view has been clicked.
         *
         * @param v The view that was clicked.
         */
        override fun onClick(v: View) {
            if (PatchProxy.proxy(
                    arrayOf(v),
                    this,
                    changeQuickRedirect,
                    false,
                    33946,
                    arrayOf(View::class.java),
                    Void.TYPE
                ).isSupported
            ) {
                return
            }
            AppMethodBeat.i(9152)
            onclick?.invoke()
            AppMethodBeat.o(9152)
        }

        companion object {
            @kotlin.jvm.JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }
}
