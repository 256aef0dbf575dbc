/*
 * Daily benefit pop-up built on BasePopView. Construction inflates the layout into the view
 * itself, and callers then set the title and the close action on views found in that layout.
 */
package com.app.flight.common.widget.popwindow.impl

import android.content.Context
import android.view.LayoutInflater
import android.widget.ImageView
import com.app.base.widget.ZTTextView
import com.app.flight.common.widget.popwindow.BasePopView
import com.app.main.R
import com.tencent.matrix.trace.core.AppMethodBeat

/**
 * <p>
 * 类描述: 机票每日福利作弹窗
 *
 */
class FlightUserDailyBenefit(context: Context):BasePopView(context) {

    init {
        AppMethodBeat.i(36187)

        LayoutInflater.from(context).inflate(R.layout.view_daily_benefit_window, this)



        AppMethodBeat.o(36187)
    }

    /**
     * 设置关闭监听
     * @param block 回调关闭事件
     */
    fun setOnCloseListener(block: () -> Unit) {
        AppMethodBeat.i(36198)
        // Looks up the close icon inflated by init. Each call replaces any earlier listener,
        // because a view keeps only one click listener.
        findViewById<ImageView>(R.id.ivClose).setOnClickListener(CloseClickListener(block))
        AppMethodBeat.o(36198)
    }

    /**
     * 设置标题文字
     * @param title 需要在标题上的文字
     */
    fun title(title: String): FlightUserDailyBenefit {
        AppMethodBeat.i(36192)
        findViewById<ZTTextView>(R.id.tvTitle).text = title
        AppMethodBeat.o(36192)
        // Returning the same instance lets title be chained with other setup calls.
        return this
    }


}
