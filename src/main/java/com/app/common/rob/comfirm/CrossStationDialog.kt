/*
 * Shows a non-cancelable cross-station ticket confirmation dialog whose content is filled in only
 * after a header image loads. bindEntity picks one of two color and image themes by
 * AppUtil.isZXApp() and requests the bitmap. In the load callback it fills the views, backgrounds
 * and click handler, starts the countdown and registers the dialog with DisplayManager. The
 * countdown runs on countdownHandler: each MSG_COUNTDOWN tick calls updateCountdown, which lowers
 * countdownMillis and posts the next tick. dismiss removes pending ticks.
 */
package com.app.common.rob.comfirm

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Handler
import android.os.Message
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.app.base.dialog.SupportedPage
import com.app.base.dialog.manager.SimpleImageLoadListener
import com.app.base.dialog.manager.model.HomeDialogType
import com.app.base.router.ZTRouter
import com.app.base.utils.AppUtil
import com.app.base.utils.AppViewUtil
import com.app.base.utils.BackgroundDrawableUtils
import com.app.base.widget.BaseCustomDialog
import com.app.base.widget.ZTTextView
import com.app.lib.display.DisplayManager
import com.app.lib.display.core.Displayable
import com.app.lib.display.model.DisplayExt
import com.app.main.R
import com.tencent.matrix.trace.core.AppMethodBeat
import ctrip.business.imageloader.CtripImageLoader

class CrossStationDialog(context: Context) : BaseCustomDialog(context), Displayable {

    /**
     * The no-argument Handler uses the Looper of the thread that builds the dialog, and it acts
     * only on MSG_COUNTDOWN.
     */
    private val countdownHandler =
        @SuppressLint("HandlerLeak")
        object : Handler() {
            override fun handleMessage(msg: Message) {
                AppMethodBeat.i(128229)
                when (msg.what) {
                    MSG_COUNTDOWN -> updateCountdown()
                }
                AppMethodBeat.o(128229)
            }
        }

    /**
     * Removes the frame background and turns off cancel, so back presses and outside taps do not
     * close the dialog.
     */
    override fun initView() {
        AppMethodBeat.i(62217);
        mFrame.setBackground(null)
        setCancelable(false)
        AppMethodBeat.o(62217);
    }

    /**
     * Set on every bindEntity call to the most recently bound entity.
     */
    private var popupEntity: TicketPopupEntity? = null

    /**
     * Used because isUseSpecificSize returns true: 300dp by 366dp, converted to pixels in the
     * companion.
     */
    override fun getSpecificSize(): IntArray {
        return intArrayOf(DIALOG_WIDTH, DIALOG_HEIGHT)
    }

    override fun isUseSpecificSize(): Boolean = true

    companion object {
        val DIALOG_WIDTH = AppViewUtil.dp2px(300)
        var DIALOG_HEIGHT = AppViewUtil.dp2px(366)
        const val ZX_IMAGE_URL =
            "https://images.example/train/alert_primary.png"
        const val TY_IMAGE_URL =
            "https://images.example/train/alert_secondary.png"
        /**
         * The blue and dark blue values make up the ZX theme, while the green and orange values
         * are used otherwise.
         */
        val LIGHT_BLUE_COLOR: Int = Color.parseColor("#DEEEFF")
        val LIGHT_GREEN_COLOR: Int = Color.parseColor("#EAF8EC")
        val BLUE_COLOR: Int = Color.parseColor("#0DAEFF")
        val DARK_BLUE_COLOR: Int = Color.parseColor("#0077FF")
        val ORANGE_COLOR: Int = Color.parseColor("#FC6E51")
        const val ORANGE_COLOR_STR = "#FC6E51"
        const val GREEN_COLOR_STR = "#03B86F"
        val SMALL_RADIUS = AppViewUtil.dp2pxFloat(10)
        val LARGE_RADIUS = AppViewUtil.dp2pxFloat(22)
        /**
         * The what value of every countdown message; dismiss removes messages by this value.
         */
        const val MSG_COUNTDOWN = 1
    }
    override fun getPriority(): Int {
        AppMethodBeat.i(62204);
        // Priority is read from the ROB_CONFIRM_CROSS_STATION home dialog type.
        val priority = HomeDialogType.ROB_CONFIRM_CROSS_STATION.priority
        AppMethodBeat.o(62204);
        return priority
    }
    override fun dismiss() {
        AppMethodBeat.i(62200);
        super.dismiss()
        // Removing pending ticks stops updateCountdown from running and re-posting after the
        // dialog is gone.
        countdownHandler.removeMessages(MSG_COUNTDOWN)
        AppMethodBeat.o(62200);
    }


    override fun ext(): DisplayExt {
        AppMethodBeat.i(62213);
        // Ties the display to the HOME_TRAIN page name.
        val ext = DisplayExt(SupportedPage.HOME_TRAIN.name)
        AppMethodBeat.o(62213);
        return ext
    }

    override fun getContentLayoutRes(): Int {
        return R.layout.dialog_cross_station_confirm
    }


    // Shows the remaining time as m:ss and re-posts itself every second until it runs out
    fun updateCountdown() {
        // Worked example: with 125000 ms left, minutes is 2 and secondsValue is 5, so the view
        // shows "2:05". countdownMillis then drops to 124000, and the next tick is posted 1000 ms
        // later.
        AppMethodBeat.i(62170);
        // When the value is zero or negative, including when endTime was absent or failed to parse
        // and left the initial 0, the view is hidden and no further tick is posted.
        if (countdownMillis > 0) {
            val minutes = countdownMillis / 1000 / 60
            val secondsValue = countdownMillis / 1000 % 60
            // Pads single-digit seconds with a leading zero, so 5 shows as "05" while 42 stays 42.
            val seconds: Any = if (secondsValue < 10) "0$secondsValue" else secondsValue
            findViewById<ZTTextView>(R.id.tv_cross_station_countdown).visibility = View.VISIBLE
            findViewById<ZTTextView>(R.id.tv_cross_station_countdown).text =
                "$minutes:$seconds"
            countdownMillis -= 1000
            countdownHandler.sendEmptyMessageDelayed(MSG_COUNTDOWN, 1000)
        } else {
            findViewById<ZTTextView>(R.id.tv_cross_station_countdown).visibility = View.GONE
        }
        AppMethodBeat.o(62170);
    }

    fun bindEntity(info: TicketPopupEntity) {
        AppMethodBeat.i(62195);
        popupEntity = info
        // The defaults are the ZX theme; the branch below swaps in the other theme.
        var topImageUrl = ZX_IMAGE_URL
        var bgGradientStartColor = LIGHT_BLUE_COLOR
        var buttonColorStr = GREEN_COLOR_STR
        var btnStartColor = BLUE_COLOR
        var btnEndColor = DARK_BLUE_COLOR
        if (!AppUtil.isZXApp()) {
            topImageUrl = TY_IMAGE_URL
            bgGradientStartColor = LIGHT_GREEN_COLOR
            buttonColorStr = ORANGE_COLOR_STR
            btnStartColor = ORANGE_COLOR
            btnEndColor = ORANGE_COLOR
        }
        CtripImageLoader.getInstance().loadBitmap(
            topImageUrl,
            object : SimpleImageLoadListener() {
                // All view filling happens here. With a null bitmap nothing is filled, the
                // countdown never starts and the dialog is not added to DisplayManager.
                override fun onLoadingComplete(url: String?, imageView: ImageView?, bitmap: Bitmap?) {
                    AppMethodBeat.i(69029);
                    if (bitmap == null) {
                        // The tracing exit call must also run before this early return, so that it
                        // stays paired with the entry call.
                        AppMethodBeat.o(69029);
                        return
                    }
                    findViewById<ImageView>(R.id.iv_cross_station_bg).setImageBitmap(bitmap)
                    findViewById<ZTTextView>(R.id.tv_cross_station_title).text = info.title
                    findViewById<LinearLayout>(R.id.out_cross_station_container).setBackground(
                        BackgroundDrawableUtils.getBgFourOvalDrawable(
                            R.color.white,
                            SMALL_RADIUS
                        )
                    )
                    // The gradient runs from the theme start color to white, with SMALL_RADIUS
                    // passed for two corner arguments and 0 for the other two.
                    findViewById<LinearLayout>(R.id.inner_cross_station_container).setBackground(
                        BackgroundDrawableUtils.getBgFourOvalDrawable(
                            intArrayOf(
                                bgGradientStartColor,
                                Color.parseColor("#ffffff")
                            ),
                            "0",
                            SMALL_RADIUS, SMALL_RADIUS,
                            0f, 0f
                        )
                    )

                    (findViewById<ZTTextView?>(R.id.tv_cross_station_new_ticket) as ZTTextView).setBackgroundColorStr(
                        buttonColorStr
                    )

                    (findViewById<ZTTextView>(R.id.tv_cross_station_date)).text =
                        info.ticketInfo?.actualFromDate
                    (findViewById<ZTTextView>(R.id.tv_cross_station_train_no)).text =
                        info.ticketInfo?.trainNo
                    (findViewById<ZTTextView>(R.id.tv_cross_station_seat)).text =
                        info.ticketInfo?.seatType

                    // The ZX theme gets a blue to dark blue gradient; the other theme is flat
                    // orange because both ends are the same color.
                    findViewById<LinearLayout>(R.id.btn_cross_station_confirm).background =
                        BackgroundDrawableUtils.getBgFourOvalDrawable(
                            intArrayOf(
                                btnStartColor,
                                btnEndColor
                            ),
                            "",
                            LARGE_RADIUS,
                            LARGE_RADIUS,
                            LARGE_RADIUS,
                            LARGE_RADIUS
                        )
                    findViewById<LinearLayout>(R.id.btn_cross_station_confirm).setOnClickListener(
                        object : View.OnClickListener {
                            override fun onClick(v: View) {
                                AppMethodBeat.i(86058);
                                // Opens the entity's targetUrl through the router with the
                                // dialog's context.
                                ZTRouter.openURI(context, info.targetUrl)
                                AppMethodBeat.o(86058);
                            }
                        })


                    findViewById<ZTTextView>(R.id.tv_cross_station_btn).text = info.buttonText
                    findViewById<ZTTextView>(R.id.tv_cross_station_desc).text =
                        info.bottomText

                    // CrossStationView receives data only when ticketInfo is present.
                    if (info.ticketInfo != null) {
                        (findViewById<CrossStationView>(R.id.view_cross_station)).setData(info.ticketInfo!!)
                    }

                    if (info.endTime != null) {
                        try {
                            // endTime is parsed as epoch milliseconds. For example, an end time
                            // 90000 ms from now gives 90000, shown as "1:30". A parse failure is
                            // caught and leaves countdownMillis unchanged.
                            countdownMillis = info.endTime!!.toLong() - System.currentTimeMillis()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    // Shows the first value at once; later ticks come from the handler.
                    updateCountdown()
                    // Registration happens only after the content is filled.
                    DisplayManager.addDisplay(this@CrossStationDialog)
                    AppMethodBeat.o(69029);
                }
            })
        AppMethodBeat.o(62195);
    }

    /**
     * The remaining time in milliseconds; each updateCountdown tick takes 1000 off it.
     */
    private var countdownMillis = 0L

    /**
     * Returns true, turning on the base dialog's bottom close button option.
     */
    override fun showBottomCloseBtn(): Boolean = true

}
