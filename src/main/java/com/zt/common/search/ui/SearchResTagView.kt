/*
 * Shows search results as tag text in a four-column grid with 8 dp gaps, set up the same way by
 * each constructor. setTagData hides the grid for a null or empty list. Otherwise it makes the
 * grid visible and installs a fresh adapter that inflates one result cell per entry and reuses
 * recycled cells through a holder kept in the view tag.
 */
package com.zt.common.search.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.GridView
import com.zt.base.search.SearchResult
import com.zt.base.utils.AppViewUtil
import com.zt.base.utils.PubFun
import com.zt.base.widget.ZTTextView

class SearchResTagView : GridView {

    constructor(context: Context) : super(context) {
        setupGrid()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        setupGrid()
    }

    constructor(
        context: Context,
        attrs: AttributeSet,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        setupGrid()
    }

    private fun setupGrid() {
        horizontalSpacing = AppViewUtil.dp2px(8)
        verticalSpacing = AppViewUtil.dp2px(8)
        numColumns = 4
    }

    // Measure with a very large AT_MOST height so every row is laid out
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The top two bits of a measure spec carry the mode, so the largest int is shifted right
        // by two to fit into the size bits.
        val expandSpec = View.MeasureSpec.makeMeasureSpec(
            Int.MAX_VALUE shr 2, View.MeasureSpec.AT_MOST
        )
        // With an AT_MOST limit this large, the grid reports the full height of all its rows
        // instead of scrolling itself, which suits placing it inside a scrolling parent.
        super.onMeasure(widthMeasureSpec, expandSpec)
    }

    fun setTagData(results: List<SearchResult>?) {
        if (PubFun.isEmpty(results)) {
            visibility = View.GONE
        } else {
            visibility = View.VISIBLE
            // A new adapter is built on each call. The list is known to be non-empty here, so let
            // only satisfies nullability.
            adapter = results?.let { ResultAdapter(it) }
        }
    }

    private inner class ResultAdapter(results: List<SearchResult>) :
        BaseAdapter() {

        var results: List<SearchResult> = results
            get() {
                return field
            }
            set(value) {
                field = value;
            }

        override fun getCount(): Int {
            return if (PubFun.isEmpty(results)) 0 else results.size
        }

        override fun getItemId(position: Int): Long {
            return position.toLong()
        }

        override fun getItem(position: Int): SearchResult? {
            return results.get(position)
        }

        override fun getView(
            position: Int, convertView: View?, parent: ViewGroup
        ): View? {
            val holder: ViewHolder
            var view = convertView
            if (null == view) {
                view = LayoutInflater.from(context).inflate(
                    R.layout.tour_search_global_res_item, parent, false
                )
                holder = ViewHolder()
                holder.textView = view.findViewById(R.id.res_title)
                view.tag = holder
            } else {
                // A recycled cell already carries its holder, so the title view is not looked up
                // again.
                holder = view.tag as ViewHolder
            }
            holder.textView?.text = results.get(position).tagText
            return view
        }

    }

    inner class ViewHolder {
        var textView: ZTTextView? = null
            get() {
                return field
            }
            set(value) {
                field = value
            }
    }
}
