/*
 * Shows a launch screen with top and bottom images loaded by Glide, a Lottie animation read from a
 * local JSON file, and a skip button that counts down. setData stores the inputs, loads the media,
 * builds the countdown timer and wires the skip button. Attaching to the window starts that timer.
 * The listener gets onResult(true) when the user taps skip, or onResult(false) when the countdown
 * runs out.
 */
package com.app.train.main.personal.view

import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.app.main.R
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import kotlinx.android.synthetic.main.layout_user_birthday_view.view.*
import java.io.File
import java.io.FileInputStream

class LaunchUserBirthdayView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attributeSet, defStyle) {

    private var topImage: String? = null
    private var bottomImage: String? = null
    private var jsonAnim: String? = null
    private var duration: Long = 3000L

    var listener: Listener? = null

    /**
     * Set only in createCountDownTimer, which only setData calls; onAttachedToWindow reads it
     * unchecked, so setData must run before the view is attached.
     */
    private lateinit var countDownTimer: CountDownTimer

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_user_birthday_view, this)
    }

    private fun createCountDownTimer(millisInFuture: Long) {
        countDownTimer = SkipCountDownTimer(millisInFuture, this)
    }

    override fun onAttachedToWindow() {
        countDownTimer.start()
        super.onAttachedToWindow()
    }

    override fun onDetachedFromWindow() {
        lottieAnim.cancelAnimation()
        // The view can be detached without setData ever having run, so the lateinit timer may
        // still be unset here.
        if (this::countDownTimer.isInitialized) {
            countDownTimer.cancel()
        }
        super.onDetachedFromWindow()
    }

    fun setData(
        topImage: String,
        bottomImage: String,
        jsonAnim: String,
        duration: Long,
        listener: Listener?
    ) {
        this.topImage = topImage
        this.bottomImage = bottomImage
        this.jsonAnim = jsonAnim
        this.duration = duration
        this.listener = listener
        // 顶部图片
        Glide.with(context)
            .load(topImage)
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(ivTopBg)

        // 底部图片
        Glide.with(context)
            .load(bottomImage)
            .into(ivBottomBg)

        // Lottie animation loaded from a local json file; failures are ignored
        try {
            // The file path is passed as the animation source and also as its cache key.
            lottieAnim.setAnimation(FileInputStream(File(jsonAnim)), jsonAnim)
        } catch (e: Exception) {
        }

        createCountDownTimer(duration)
        // 初始化动作
        tvSkipBtn.setOnClickListener {
            // Cancelling first stops the timer from later calling onResult(false) as well.
            countDownTimer.cancel()
            listener?.onResult(true)
        }
    }

    class SkipCountDownTimer(
        millisInFuture: Long,
        private val view: LaunchUserBirthdayView
    ) : CountDownTimer(millisInFuture, 1000) {
        override fun onTick(millisUntilFinished: Long) {
            // Integer division truncates, so 2500 ms left shows 2.
            val second = millisUntilFinished / 1000
            view.tvSkipBtn.text = "$second 跳过"
        }

        override fun onFinish() {
            view.countDownTimer.cancel()
            // false marks the countdown expiring, while a skip tap reports true.
            view.listener?.onResult(false)
        }

    }

    interface Listener {
        fun onResult(result: Boolean)

        fun onFail()
    }
}
