/*
 * Shows a mail notice as a banner that sits at the top of a popup window. The user can tap it,
 * drag it upward to dismiss it, or leave it alone and it hides itself after a delay. show builds
 * the popup and measures the view at screen width so mHeight is known, then starts the slide-in,
 * which posts the delayed dismissAction when it ends. onTouchEvent moves translationY with the
 * finger, clamped between -mHeight and 0, and reports the hidden fraction to the OnActionListener.
 * On release the banner either hides at once or slides back and restarts the timer, and hiding
 * always finishes by dismissing the popup.
 */
package com.app.base.home.letter

import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.PopupWindow
import com.app.base.home.letter.model.HomeMailMsgModel
import com.app.base.popupwindow.ZTPopupWindow
import com.app.base.utils.ImageLoader
import com.app.base.utils.SYLog
import com.app.base.utils.animation.AnimRequest
import com.app.base.utils.animation.AnimWrapper
import com.app.base.widget.ZTTextView
import com.app.main.R
import ctrip.foundation.util.DeviceUtil

class GlobalMailView : FrameLayout {
    companion object {
        const val TAG = "GlobalMailView"
    }

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0): super(context, attrs, defStyleAttr) {
        LayoutInflater.from(context).inflate(R.layout.view_global_mail, this)
        mScaledTouchSlop = ViewConfiguration.get(context).scaledTouchSlop


        // The detector is fed from onTouchEvent after the drag handling, and a tap goes to the
        // listener saved by setOnClickListener rather than through the view's normal click path.
        mGestureDetector =
            GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
                override fun onDown(e: MotionEvent): Boolean {
                    return true
                }

                override fun onSingleTapUp(e: MotionEvent): Boolean {
                    SYLog.d(TAG, "onSingleTapUp")
                    onClick?.onClick(this@GlobalMailView)
                    return true
                }
            })

    }

    private val mScaledTouchSlop: Int
    /**
     * Fraction of the banner's height that must be pushed off the top for a release to hide it
     * instead of snapping back.
     */
    private var thresholdRatio: Float = 0.55f // 毗邻区高度比例
    private var thresholdOffset: Float = 0f // 毗邻区距离
    private var downY: Float = 0f//按下时手指位置
    private var lastY: Float = 0f//上次手指位置
    /**
     * Stays 0 until onMeasure runs, and 0 sends showAnim and hideAnim to their XML animation
     * fallbacks.
     */
    private var mHeight = 0
    private var mPop: ZTPopupWindow? = null
    private var onClick: View.OnClickListener? = null
    private var animDuration = 300L
    private var dismissDuration = 3000L
    private var callback: OnActionListener? = null
    private val mGestureDetector: GestureDetector

    /**
     * Example: with a height of 200 and translationY of -120, curRatio is 120/200 = 0.6, which is
     * at least 0.55, so the banner counts as past the threshold. Any downward offset, or an
     * unmeasured view, gives 0.
     */
    private fun isExceedThR() = curRatio >= thresholdRatio

    /**
     * 当前达到虚拟阈值的百分比
     */
    private val curRatio: Float
        get() = if (translationY > 0 || mHeight <= 0) 0f else {
            (if (Math.abs(translationY) > mHeight) measuredHeight.toFloat() else Math.abs(
                translationY
            )) / measuredHeight
        }


    /**
     * Clears any pending dismiss first so at most one is ever queued. A timeout of 0 hides on the
     * next message-loop pass, and a negative timeout only cancels.
     */
    private fun postDAction(timeout: Long = dismissDuration) {
        removeDAction()
        if (timeout >= 0) {
            postDelayed(dismissAction, timeout)
        }
    }

    private fun removeDAction() {
        removeCallbacks(dismissAction)
    }

    /**
     * The default start of -mHeight slides the banner in from fully hidden. A release passes the
     * current translationY so the banner returns from where the finger left it. Either path
     * re-arms the auto-dismiss when the animation ends.
     */
    private fun showAnim(inputY: Float = -mHeight.toFloat()) {
        if (mHeight > 0) {
            AnimWrapper.createAnim()//手指收回，动画由当前位置展示
                .play(AnimRequest.target(this).transY(animDuration, inputY, 0f).build())//手指收回，动画由-Height滑入展示到0f
                .onEnd {
                    postDAction()
                }
                .start()
        } else {
            val showAnim: Animation? = AnimationUtils.loadAnimation(context, R.anim.pull_down_in)

            showAnim?.let { r ->
                r.fillAfter = true
                //设置动画的监听事件
                r.setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationStart(animation: Animation?) {
                    }

                    override fun onAnimationEnd(animation: Animation?) {
                        postDAction()
                    }

                    override fun onAnimationRepeat(animation: Animation?) {
                    }
                })
                startAnimation(r)
            }
        }
    }


    /**
     * Slides from the current offset to fully hidden, so a half-dragged banner finishes its exit
     * before the popup is dismissed.
     */
    private fun hideAnim() {
        if (mHeight > 0) {
            AnimWrapper.createAnim()
                .play(AnimRequest.target(this).transY(animDuration, translationY, -mHeight.toFloat()).build())
                .onEnd {
                    dismiss()
                }
                .start()
        } else {
            val hideAnim: Animation? = AnimationUtils.loadAnimation(context, R.anim.pull_up_out)

            hideAnim?.let { r ->

                r.fillAfter = true
                //设置动画的监听事件
                r.setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationStart(animation: Animation?) {
                    }

                    override fun onAnimationEnd(animation: Animation?) {
                        dismiss()
                    }

                    override fun onAnimationRepeat(animation: Animation?) {
                    }
                })
                startAnimation(r)
            }
        }
    }

    /**
     * Posted on the view by postDAction and removed by removeDAction, so a touch can cancel a
     * pending hide.
     */
    private val dismissAction = Runnable {
        hideAnim()
    }

    fun dismiss() {
        mPop?.dismiss()
    }


    /**
     * The measured height becomes the drag limit and the distance used by both slide animations.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        thresholdOffset = measuredHeight * thresholdRatio
        mHeight = measuredHeight
    }


    /**
     * Returns true for every event so the view keeps receiving the whole gesture. super is never
     * called, which is why taps come through the gesture detector.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // A finger on the banner cancels the pending auto-dismiss; ACTION_UP or
                // ACTION_CANCEL posts it again.
                removeDAction()
                downY = event.rawY
                lastY = downY
                SYLog.d(
                    TAG,
                    "onDown  $downY $mScaledTouchSlop $thresholdOffset/$measuredHeight"
                )
            }

            MotionEvent.ACTION_MOVE -> {

                val gap: Float = event.rawY - downY
                // Movement within the touch slop is ignored so a tap does not nudge the banner.
                // lastY only advances while dragging, so the first step after crossing the slop
                // applies all of the movement since the down event.
                if (Math.abs(gap) > mScaledTouchSlop) {
                    val diffGap: Float = event.rawY - lastY
                    translationY = translationY + diffGap
                    // Clamps the drag: pulling down stops at the resting position, and pushing up
                    // stops once the banner is fully off the top.
                    if (translationY > 0) {
                        translationY = 0f
                    } else if (mHeight > 0 && Math.abs(translationY) >= mHeight) {
                        translationY = -mHeight.toFloat()
                    }
                    val curRatio = curRatio
                    callback?.onScrollRatio(curRatio)
                    SYLog.d(
                        TAG,
                        "move $gap $diffGap $translationY $curRatio"
                    )
                    lastY = event.rawY
                }
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {

                val exceedThR = isExceedThR()
                SYLog.d(
                    TAG,
                    "onUp 临界:" +
                            "$exceedThR"
                )
                // Past the threshold the banner hides right away. Otherwise it slides back to 0
                // and the full dismiss delay starts over.
                if (exceedThR) {
                    postDAction(0)
                } else {
                    showAnim(translationY)
                    // showAnim posts the same action when it ends, and postDAction removes the
                    // earlier posting, so only one hide stays pending.
                    postDAction()
                }
            }
        }
        mGestureDetector.onTouchEvent(event)
        return true
    }


    /**
     * A negative duration makes postDAction skip posting, so the banner then stays until it is
     * dragged away or dismissed.
     */
    fun setDismissDuration(dimissDuration: Long): GlobalMailView {
        this.dismissDuration = dimissDuration
        return this
    }

    /**
     * Null data clears both texts and passes the ic_pop_notify drawable to the image loader along
     * with a null icon.
     */
    fun setMailData(data: HomeMailMsgModel?): GlobalMailView {
        findViewById<ZTTextView>(R.id.tvMailTitle).text = data?.title
        findViewById<ZTTextView>(R.id.tvMailDesc).text = data?.content
        ImageLoader.getInstance().display(findViewById<ImageView>(R.id.ivMailIcon), data?.icon, R.drawable.ic_pop_notify)
        return this
    }


    fun setOnActionListener(callback: OnActionListener) {
        this.callback = callback
    }

    /**
     * The listener is stored because onTouchEvent never reaches the superclass, so only the
     * gesture detector's tap callback can invoke it.
     */
    override fun setOnClickListener(l: OnClickListener?) {
        onClick = l
        super.setOnClickListener(l)
    }

    fun setThresHoldRatio(ratio: Float): GlobalMailView {
        this.thresholdRatio = ratio
        return this
    }

    /**
     * Must run before any touch, because it creates the popup that dismiss closes and sets mHeight
     * through the measure call.
     */
    fun show(parentView: View, actionListener: OnActionListener) {
        mPop = ZTPopupWindow.Builder()
            .setView(this)
            .parent(parentView)
            .gravity(Gravity.TOP)
            .animStyle(R.style.PopupAnimation)
            .create()


        mPop?.let {
            it.isClippingEnabled = false
            it.setOnDismissListener(actionListener)
        }


        // Measures at the exact screen width with an unspecified height so onMeasure records the
        // banner's natural height before the slide-in starts.
        measure(
            MeasureSpec.makeMeasureSpec(DeviceUtil.getScreenWidth(), MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(Int.MAX_VALUE shr 2, MeasureSpec.UNSPECIFIED)
        );

        SYLog.d(
            TAG,
            "measure  $measuredWidth $measuredHeight $mHeight"
        )
        // The slide-in is started from the callback passed to showAfter, using the mHeight set by
        // the measure above.
        mPop?.showAfter {
            showAnim()
        }
    }

    /**
     * One object receives both the drag ratio from onTouchEvent and the popup's dismiss event,
     * because show registers it as the dismiss listener.
     */
    interface OnActionListener : PopupWindow.OnDismissListener {
        fun onScrollRatio(ratio: Float)
    }

}
