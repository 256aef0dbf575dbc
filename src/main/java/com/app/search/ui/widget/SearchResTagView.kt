/*
 * Shows search results as a three-column grid of tag chips that grows to its full content height
 * instead of scrolling. setTagData hides the grid for an empty result list, or else installs a
 * fresh ResultAdapter. The adapter inflates one tag layout per cell and reuses recycled cells
 * through a TagHolder kept in each view's tag. ResultAdapter is an inner class, so it can reach
 * the grid's context and the grid's patch redirect field. Every patched method returns early when
 * PatchProxy reports the call as supported, and methods that return a value then return the
 * proxy's result.
 */
package com.app.search.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.GridView
import com.app.base.search.SearchResult
import com.app.base.utils.AppViewUtil
import com.app.base.utils.PubFun
import com.app.base.widget.ZTTextView
import com.app.main.R
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.tencent.matrix.trace.core.AppMethodBeat

class SearchResTagView : GridView {

    constructor(context: Context) : super(context) {
        AppMethodBeat.i(10817)
        initGridStyle()
        AppMethodBeat.o(10817)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        AppMethodBeat.i(10826)
        initGridStyle()
        AppMethodBeat.o(10826)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        AppMethodBeat.i(10835)
        initGridStyle()
        AppMethodBeat.o(10835)
    }

    /**
     * Fixes the grid at three columns with 8dp between cells in both directions. Each constructor
     * calls this after super, so these values override any set through XML attributes.
     */
    private fun initGridStyle() {
        if (PatchProxy.proxy(
                arrayOfNulls(0),
                this,
                changeQuickRedirect,
                false,
                33951,
                arrayOfNulls(0),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        AppMethodBeat.i(10838)
        horizontalSpacing = AppViewUtil.dp2px(8)
        verticalSpacing = AppViewUtil.dp2px(8)
        numColumns = 3
        AppMethodBeat.o(10838)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (PatchProxy.proxy(
                arrayOf(widthMeasureSpec, heightMeasureSpec),
                this,
                changeQuickRedirect,
                false,
                33953,
                arrayOf(Int::class.javaPrimitiveType, Int::class.javaPrimitiveType),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        AppMethodBeat.i(10852)
        // The height spec is replaced by AT_MOST with Int.MAX_VALUE shr 2, which is 536870911 and
        // small enough to fit in a MeasureSpec's size bits. GridView therefore measures every row
        // and takes their full height, which lets it sit inside a scrolling parent without
        // scrolling itself. The incoming height spec is ignored.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Int.MAX_VALUE shr 2, MeasureSpec.AT_MOST))
        AppMethodBeat.o(10852)
    }

    fun setTagData(results: List<SearchResult>?) {
        if (PatchProxy.proxy(
                arrayOf(results),
                this,
                changeQuickRedirect,
                false,
                33952,
                arrayOf(List::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        AppMethodBeat.i(10847)
        // An empty list only hides the grid and leaves any previous adapter attached. A non-empty
        // list always gets a brand-new adapter rather than an update to the old one.
        if (PubFun.isEmpty(results)) {
            visibility = GONE
        } else {
            visibility = VISIBLE
            adapter = if (results != null) {
                ResultAdapter(results)
            } else {
                null
            }
        }
        AppMethodBeat.o(10847)
    }

    inner class ResultAdapter(mResults: List<SearchResult>) : BaseAdapter() {
        private var results: List<SearchResult>

        /**
         * pos must lie in 0 until count, because results[pos] throws for any other index even
         * though the return type is nullable.
         */
        fun getResult(pos: Int): SearchResult? {
            val proxy = PatchProxy.proxy(
                arrayOf(pos),
                this,
                changeQuickRedirect,
                false,
                33958,
                arrayOf(Int::class.javaPrimitiveType),
                SearchResult::class.java
            )
            if (proxy.isSupported) {
                return proxy.result as SearchResult?
            }
            AppMethodBeat.i(9728)
            val result = results[pos]
            AppMethodBeat.o(9728)
            return result
        }

        fun getResults(): List<SearchResult> {
            return results
        }

        /**
         * This only swaps the backing list; no data-set-changed notification is sent from here.
         */
        fun setResults(results: List<SearchResult>) {
            if (PatchProxy.proxy(
                    arrayOf(results),
                    this,
                    changeQuickRedirect,
                    false,
                    33956,
                    arrayOf(List::class.java),
                    Void.TYPE
                ).isSupported
            ) {
                return
            }
            AppMethodBeat.i(9722)
            this.results = results
            AppMethodBeat.o(9722)
        }

        override fun getCount(): Int {
            val proxy =
                PatchProxy.proxy(
                    arrayOfNulls(0),
                    this,
                    changeQuickRedirect,
                    false,
                    33957,
                    arrayOfNulls(0),
                    Int::class.javaPrimitiveType
                )
            if (proxy.isSupported) {
                return proxy.result as Int
            }
            AppMethodBeat.i(9726)
            // The count is 0 whenever PubFun.isEmpty reports the list empty, and the list size
            // otherwise.
            val size = if (PubFun.isEmpty(results)) 0 else results.size
            AppMethodBeat.o(9726)
            return size
        }

        override fun getItem(pos: Int): Any? {
            val proxy = PatchProxy.proxy(
                arrayOf(pos),
                this,
                changeQuickRedirect,
                false,
                33960,
                arrayOf(Int::class.javaPrimitiveType),
                Any::class.java
            )
            if (proxy.isSupported) {
                return proxy.result
            }
            AppMethodBeat.i(9747)
            val item = getResult(pos)
            AppMethodBeat.o(9747)
            return item
        }

        /**
         * Ids are positions, so they are not stable across changes to the list.
         */
        override fun getItemId(pos: Int): Long {
            return pos.toLong()
        }

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View? {
            val proxy = PatchProxy.proxy(
                arrayOf(position, convertView, parent),
                this,
                changeQuickRedirect,
                false,
                33959,
                arrayOf(Int::class.javaPrimitiveType, View::class.java, ViewGroup::class.java),
                View::class.java
            )
            if (proxy.isSupported) {
                return proxy.result as View?
            }
            AppMethodBeat.i(9745)
            val view: View?
            var holder: TagHolder
            // A null convertView means there is no recycled cell, so one is inflated, its
            // ZTTextView is found, and both are stored in a TagHolder set as the view's tag. A
            // recycled cell must carry such a holder, or the cast below fails.
            view = if (convertView == null) {
                val itemView = LayoutInflater.from(context).inflate(R.layout.item_common_tag_group, parent, false)
                holder = TagHolder()
                holder.setTextView(itemView.findViewById(R.id.tvItemCommonTag))
                itemView.tag = holder
                itemView
            } else {
                holder = convertView.tag as TagHolder
                convertView
            }
            // The text is set on both new and recycled cells, so a reused cell never shows the tag
            // of a previous position.
            holder.getTextView()?.let {
                it.text = results[position].tagText
            }
            AppMethodBeat.o(9745)
            return view
        }

        /**
         * This block runs after the results declaration, so the property gets its value here
         * before any method can read it.
         */
        init {
            AppMethodBeat.i(9718)
            results = mResults
            AppMethodBeat.o(9718)
        }
    }

    /**
     * Caches the tag's text view so that getView skips findViewById on recycled cells.
     */
    class TagHolder {
        fun getTextView(): ZTTextView? {
            return textView
        }

        fun setTextView(textView: ZTTextView?) {
            this.textView = textView
        }

        private var textView: ZTTextView? = null

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    companion object {
        @kotlin.jvm.JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
