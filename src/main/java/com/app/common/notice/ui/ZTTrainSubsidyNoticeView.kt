/*
 * A subsidy notice bar that shows a countdown and hides itself when the countdown ends.
 * Construction inflates view_train_subsidy_notice and loads two remote images into the notice and
 * arrow icons. setCountdownTime owns countdownTask. It cancels any running task, then builds a
 * timer from the given time with an interval of 1000. The timer rewrites tvNoticeTitle through
 * setNoticeText on each tick and calls hide when it finishes. onDetachedFromWindow cancels the
 * task once the view leaves its window.
 */
package com.app.common.notice.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView

import com.app.base.model.PublicNoticeModel
import com.app.base.utils.CountDownTimerUtils
import com.app.base.utils.ImageLoader
import com.app.base.widget.ZTTextView
import com.app.main.R
import com.tencent.matrix.trace.core.AppMethodBeat

class ZTTrainSubsidyNoticeView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = -1
) : FrameLayout(context, attributeSet, defStyleAttr) {

    /**
     * This public, nullable field holds the timer that this view cancels. It is replaced on each
     * setCountdownTime call.
     */
    var countdownTask: CountDownTimerUtils? = null


    init {
        AppMethodBeat.i(131203)
        FrameLayout.inflate(context, getLayoutId(), this)
        loadNoticeImages()
        AppMethodBeat.o(131203)
    }

    private fun loadNoticeImages() {
        AppMethodBeat.i(131220)
        ImageLoader.getInstance()
            .display(
                findViewById<ImageView>(R.id.imgNotice),
                "https://images.example/notice/icon_sy_hb.png"
            )
        ImageLoader.getInstance()
            .display(
                findViewById<ImageView>(R.id.iconArrow),
                "https://images.example/notice/icon_sy_gd.png"
            )
        AppMethodBeat.o(131220)
    }

    fun getLayoutId(): Int {
        return R.layout.view_train_subsidy_notice
    }

    fun hide() {
        AppMethodBeat.i(131268)
        visibility = View.GONE
        AppMethodBeat.o(131268)
    }

    override fun onDetachedFromWindow() {
        AppMethodBeat.i(131265)
        super.onDetachedFromWindow()
        countdownTask?.cancel()
        AppMethodBeat.o(131265)
    }

    /**
     * 设置倒计时
     */
    fun setCountdownTime(time: String) {
        AppMethodBeat.i(131241)
        // The previous timer is cancelled first so that repeated calls do not leave an older timer
        // ticking alongside the new one.
        countdownTask?.cancel()
        // The time string is passed unchanged to setMillisInFuture, which decides how it is
        // parsed.
        val task = CountDownTimerUtils.create()
            .setMillisInFuture(time)
            .setCountDownInterval(1000)
            .setTickCallback(object : CountDownTimerUtils.TickCallback {
                override fun onTick(millisUntilFinished: Long, countdown: String) {
                    val tickMessage = "setCountdownTime: $millisUntilFinished"
                    // Each tick replaces the whole text with HTML font markup: the countdown
                    // string in #FF5959, placed between two #222222 spans.
                    setNoticeText("<font color='#222222'>火车票补贴资格将在</font><font color='#FF5959'>$countdown</font><font color='#222222'>后失效</font>")
                }
            }).setFinishCallback(object : CountDownTimerUtils.FinishCallback {
                override fun onFinish() {
                    // When the countdown finishes, the view goes GONE; calling setData makes it
                    // visible again.
                    hide()
                }
            })
        countdownTask = task
        countdownTask?.start()
        AppMethodBeat.o(131241)
    }

    fun setData(publicNoticeModel: PublicNoticeModel) {
        AppMethodBeat.i(131255)
        visibility = View.VISIBLE
        findViewById<ZTTextView>(R.id.tvNoticeTitle).text = publicNoticeModel.title
        AppMethodBeat.o(131255)
    }

    fun setNoticeText(content: String?) {
        AppMethodBeat.i(131247)
        findViewById<ZTTextView>(R.id.tvNoticeTitle).text = content
        AppMethodBeat.o(131247)
    }
}
