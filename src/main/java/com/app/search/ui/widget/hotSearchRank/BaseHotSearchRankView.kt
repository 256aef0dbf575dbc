/*
 * Abstract FrameLayout base for hot search rank views: each subclass decides how a possibly null
 * HotSearchRankData is rendered.
 */
package com.app.search.ui.widget.hotSearchRank

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.app.search.data.HotSearchRankData

abstract class BaseHotSearchRankView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = -1
) : FrameLayout(context, attributeSet, defStyleAttr) {

    abstract fun setData(data: HotSearchRankData?)
}
