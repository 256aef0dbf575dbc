/*
 * Shows a home-page popup for a directly obtained train ticket that counts down once shown and
 * then opens the ticket's target link by itself. bindTicket loads the top image. Only when a
 * bitmap arrives does it fill the views from NonSmartTicket, read the countdown length from
 * ZTConfigManager and register the dialog with DisplayManager. show starts the countdown, and
 * startCountdown reschedules itself through handler once per second. dismiss and
 * onDetachedFromWindow clear pending countdown messages so no tick runs after the dialog is gone.
 */
package com.app.common.rob.comfirm

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Handler
import android.os.Message
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

import com.app.base.config.ZTConfigManager
import com.app.base.dialog.SupportedPage
import com.app.base.dialog.manager.SimpleImageLoadListener
import com.app.base.dialog.manager.model.HomeDialogType
import com.app.base.utils.AppUtil
import com.app.base.utils.AppViewUtil
import com.app.base.utils.BackgroundDrawableUtils
import com.app.base.utils.uri.URIUtil
import com.app.base.widget.BaseCustomDialog
import com.app.base.widget.ZTTextView
import com.app.lib.display.DisplayManager
import com.app.lib.display.core.Displayable
import com.app.lib.display.model.DisplayExt
import com.app.main.R

import ctrip.business.imageloader.CtripImageLoader

/**
 *
 * 直接抢票弹窗
 */
class DirectGetTicketDialog(context: Context) : BaseCustomDialog(context), Displayable {
    private var ticket: NonSmartTicket? = null
    /**
     * Stays null until the image callback in bindTicket succeeds; read by startCountdown when the
     * count runs out.
     */
    private var targetUrl: String? = null
    /**
     * Starts at 0 and is raised only by a positive config value; at 0 the first startCountdown
     * call opens targetUrl and cancels at once, with no visible countdown.
     */
    private var countdownSeconds = 0 // 倒计时秒数

    /**
     * 处理倒计时
     */
    private val handler = object : Handler() {
        // Each delayed COUNTDOWN_MSG runs one more tick, so the countdown is a chain of one-second
        // messages rather than a single timer.
        override fun handleMessage(msg: Message) {
            if (msg.what == COUNTDOWN_MSG) {
                startCountdown()
            }
        }
    }


    /**
     * 初始化
     */
    override fun initView() {
        mFrame.background = null
        // With cancelable off, back presses and outside taps do not close the dialog.
        setCancelable(false)
    }


    override fun show() {
        super.show()
        // The countdown begins only after the window is up; the first tick runs synchronously
        // here.
        startCountdown()
    }

    /**
     * 倒计时，结束后打开目标链接并关闭弹窗
     */
    fun startCountdown() {
        // Example with countdownSeconds = 5: ticks show (5s), (4s), (3s), (2s), (1s) one second
        // apart, and the sixth call, about five seconds after show, takes the else branch.
        if (countdownSeconds > 0) {
            // 更新倒计时 UI
            findViewById<ZTTextView>(R.id.tv_countdown).visibility = View.VISIBLE
            findViewById<ZTTextView>(R.id.tv_countdown).text = "(${countdownSeconds}s)"
            // Decrementing after rendering makes 1 the last visible value, never 0.
            countdownSeconds--
            handler.sendEmptyMessageDelayed(COUNTDOWN_MSG, 1000)
        } else {
            // Countdown finished: navigate to targetUrl and close the dialog without logging a
            // click trace, unlike PopupClickListener.
            URIUtil.openURI(context, targetUrl)
            cancel()
        }
    }

    /**
     * Call before the dialog is shown: it attaches the show trace and starts the asynchronous
     * image load that fills the views and sets targetUrl and countdownSeconds.
     */
    fun bindTicket(info: NonSmartTicket) {
        ticket = info
        setOnShowListener(PopupShowListener)
        CtripImageLoader.getInstance()
            .loadBitmap(topImageUrl, object : SimpleImageLoadListener() {
                override fun onLoadingComplete(imageUrl: String?, view: ImageView?, bitmap: Bitmap?) {
                    // Everything below, including the countdown config and DisplayManager
                    // registration, happens only if the top image loads; a failed load leaves the
                    // dialog unfilled and unregistered.
                    if (bitmap != null) {
                        findViewById<ImageView>(R.id.top_img).setImageBitmap(bitmap)
                        findViewById<ZTTextView>(R.id.tv_title).text = info.getTitle()
                        findViewById<ZTTextView>(R.id.tv_desc).text = info.getText()
                        findViewById<LinearLayout>(R.id.ll_bottom)
                            .background = BackgroundDrawableUtils.getBgFourOvalDrawable(
                            2131101231,
                            0f,
                            0f,
                            radiusLarge,
                            radiusLarge
                        )
                        findViewById<LinearLayout>(R.id.ll_ticket).background = BackgroundDrawableUtils.getBgFourOvalDrawable(
                            intArrayOf(
                                colorLightBlue,
                                colorBlueTint
                            ), null, radiusSmall, radiusSmall, radiusSmall, radiusSmall
                        )
                        findViewById<LinearLayout>(R.id.ll_passenger).background = BackgroundDrawableUtils.getBgFourOvalDrawable(
                            intArrayOf(
                                colorPaleBlue,
                                colorIceBlue
                            ), null, 0f, 0f, radiusSmall, radiusSmall
                        )
                        findViewById<ZTTextView>(R.id.tv_depart_date).text = info.getTicketDetail()?.getDepartureDate()
                        findViewById<ZTTextView>(R.id.tv_arrive_date).text = info.getTicketDetail()?.getArrivalDate()
                        findViewById<ZTTextView>(R.id.tv_depart_time).text = info.getTicketDetail()?.getDepartureTime()
                        findViewById<ZTTextView>(R.id.tv_arrive_time).text = info.getTicketDetail()?.getArrivalTime()
                        findViewById<ZTTextView>(R.id.tv_duration_time).text = info.getTicketDetail()?.getDuration()
                        AppViewUtil.displayImage(findViewById<ImageView>(R.id.img_arrow), arrowImageUrl)
                        findViewById<ZTTextView>(R.id.tv_depart_station).text = info.getTicketDetail()?.getDepartureStation()
                        findViewById<ZTTextView>(R.id.tv_arrive_station).text = info.getTicketDetail()?.getArrivalStation()
                        findViewById<ZTTextView>(R.id.tv_train_no).text = info.getTicketDetail()?.getTrainNo()
                        findViewById<ZTTextView>(R.id.tv_passenger).text = info.getTicketDetail()?.getPassenger()
                        findViewById<ZTTextView>(R.id.tv_seat).text = info.getTicketDetail()?.getSeatName()
                        var startColor = colorCyan
                        var endColor = colorBlue
                        // The TY app variant swaps the cyan-to-blue button gradient for
                        // orange-to-red.
                        if (AppUtil.isTYApp()) {
                            startColor = colorOrange
                            endColor = colorRed
                        }
                        findViewById<LinearLayout>(R.id.ll_btn).background = BackgroundDrawableUtils.getBgFourOvalDrawable(
                            intArrayOf(
                                startColor,
                                endColor
                            ), null, spacingSmall, spacingSmall, spacingSmall, spacingSmall
                        )
                        // A tap cancels the dialog, which also drops any queued countdown tick,
                        // and opens the same target URL.
                        findViewById<LinearLayout>(R.id.ll_btn).setOnClickListener(PopupClickListener(this@DirectGetTicketDialog, info))
                        findViewById<ZTTextView>(R.id.tv_btn).text = info.getButtonText()
                        targetUrl = info.getTargetUrl()
                        // 接口下发倒计时秒数
                        ZTConfigManager.getConfig(
                            "home_direct_get_ticke",
                            "countDownNum",
                            Int::class.java,
                            5
                        )?.let {
                            // Zero or negative results are ignored, so countdownSeconds keeps its
                            // earlier value.
                            if (it > 0) {
                                countdownSeconds = it
                            }
                        }
                        // Registration comes last, after the views, targetUrl and countdownSeconds
                        // are set.
                        DisplayManager.addDisplay(this@DirectGetTicketDialog)
                    }
                }

            })
    }

    override fun getContentLayoutRes(): Int {
        return R.layout.dialog_direct_get_ticket
    }

    override fun showBottomCloseBtn(): Boolean {
        return true
    }

    override fun isUseSpecificSize(): Boolean {
        return true
    }

    override fun ext(): DisplayExt {
        return DisplayExt(SupportedPage.HOME_TRAIN.name)
    }

    override fun getPriority(): Int {
        return HomeDialogType.ROB_DIRECT_GET_TICKET.getPriority()
    }

    /**
     * Uses the companion's shared dp-converted size of 300 by 398 dp, read on each call.
     */
    override fun getSpecificSize(): IntArray {
        return intArrayOf(
            width,
            height
        )
    }

    /**
     * Together with dismiss, this keeps a queued tick from calling findViewById or openURI after
     * the window is gone.
     */
    override fun onDetachedFromWindow() {
        // 在 onDetachedFromWindow 中移除待处理的倒计时消息
        handler.removeMessages(COUNTDOWN_MSG)
        super.onDetachedFromWindow()
    }

    // 在 dismiss 时移除待处理的消息
    override fun dismiss() {
        handler.removeMessages(COUNTDOWN_MSG)
        super.dismiss()
    }

    companion object {
        const val topImageUrl = "https://images.app.example/train/grab/img_ljcp_tc@3x.png"
        const val arrowImageUrl = "https://images.app.example/train/order_details/icon_ht_lb@3x.png"


        /**
         * The only what value handler reacts to; removeMessages uses it to drop pending ticks.
         */
        const val COUNTDOWN_MSG = 1 // 倒计时消息常量

        val width: Int = AppViewUtil.dp2px(300)
        /**
         * Declared var while width is val; getSpecificSize reads whatever value it holds at call
         * time.
         */
        var height: Int = AppViewUtil.dp2px(398)

        val colorLightBlue: Int = Color.parseColor("#F3F7FF")
        val colorBlueTint: Int = Color.parseColor("#E3EDFF")
        val colorPaleBlue: Int = Color.parseColor("#F3F7FF")
        val colorIceBlue: Int = Color.parseColor("#F6F9FF")

        val colorCyan: Int = Color.parseColor("#0DC2FF")
        val colorBlue: Int = Color.parseColor("#0077FF")
        val colorOrange: Int = Color.parseColor("#FF9166")
        val colorRed: Int = Color.parseColor("#FF5959")

        val radiusLarge: Float = AppViewUtil.dp2pxFloat(16)
        val radiusSmall: Float = AppViewUtil.dp2pxFloat(8)
        val spacingSmall: Float = AppViewUtil.dp2pxFloat(8)

    }
}
