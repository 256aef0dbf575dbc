/*
 * Shows a home-screen marketing dialog for new-user welfare content, driven by an AlertModule that
 * callers pass in through setData. initView inflates the layout and binds the views, initData
 * fills them from the module, and initEvent wires the obtain and close buttons to the callback
 * given to setCallback. The module's type picks one of two layouts: "image" shows a single content
 * image with a countdown that dismisses the dialog at zero, while "scrollList" lists the module's
 * cards in a RecyclerView. The detached flag is shared by the timer's finish callback and
 * onDetachedFromWindow, so the dialog is dismissed at most once and the timer stops when the
 * window goes away.
 */
package com.app.train.home.widget.dialogs.welfare

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.app.base.dialog.BaseMarketingDialog
import com.app.base.dialog.SupportedPage
import com.app.base.dialog.manager.model.HomeDialogType
import com.app.base.helper.ZTSharePrefs
import com.app.base.log.ZTUBTLogUtil
import com.app.base.utils.CountDownTimerUtils
import com.app.base.utils.ImageLoader
import com.app.common.home.rightgift.model.AlertModule
import com.app.common.home.rightgift.model.AlertModuleCard
import com.app.lib.display.model.DisplayExt
import com.app.main.R
import com.app.train.home.widget.dialogs.newusers.binder.NewUserWelfareBinder
import com.tencent.matrix.trace.core.AppMethodBeat
import me.drakeet.multitype.Items
import me.drakeet.multitype.MultiTypeAdapter

class NewUserWelfareDialog(context: Context, themeResId: Int) : BaseMarketingDialog(context, themeResId) {
    private var dialogHandleCallback: BaseMarketingDialog.OnDialogHandleCallback? = null
    private var alertModule: AlertModule? = null
    /**
     * The adapter wraps this same Items list, so initData changes the list in place and then
     * notifies the adapter instead of building a new adapter.
     */
    private val items = Items()
    private val adapter = MultiTypeAdapter(items)

    lateinit var ivObtain: ImageView
    lateinit var ivClose: ImageView
    lateinit var recyclerView: RecyclerView
    lateinit var tvBtnObtain: TextView
    lateinit var llTimeOut: View
    lateinit var tvContentBg: ImageView
    lateinit var ivDialogBgTop: ImageView
    lateinit var ivDialogBgBottom: ImageView
    lateinit var tvDay: TextView
    lateinit var tvHour: TextView
    lateinit var tvMin: TextView
    lateinit var tvSecond: TextView
    /**
     * Created only for the "image" layout and cancelled in onDetachedFromWindow.
     */
    private var countDownTimer: CountDownTimerUtils? = null

    /**
     * Does nothing if setData has not been called yet, because alertModule is still null.
     */
    override fun initData() {
        AppMethodBeat.i(40672)
        val card = alertModule
        card?.let {
            // views are not inflated yet
            if (!this::ivDialogBgTop.isInitialized) {
                AppMethodBeat.o(40672)
                return
            }
            // A null topImg or bg falls back to the bundled default images in the companion
            // object.
            ImageLoader.getInstance().display(ivDialogBgTop, it.topImg ?: DEFAULT_TOP_IMAGE_URL)
            ImageLoader.getInstance().display(ivDialogBgBottom, it.bg ?: DEFAULT_BG_IMAGE_URL)
            ImageLoader.getInstance().display(ivObtain, it.btnBg)

            tvBtnObtain.text = it.btnName

            // Cleared on every call so that running initData again does not add the same cards
            // twice.
            items.clear()

            if (it.type == "image") {
                recyclerView.visibility = View.GONE
                llTimeOut.visibility = View.VISIBLE
                val c = it.content.firstOrNull()
                c?.let { content ->
                    ImageLoader.getInstance().display(tvContentBg, content.bg)
                    tvContentBg.visibility = View.VISIBLE
                }
                countDownTimer = CountDownTimerUtils.create().setMillisInFuture(alertModule?.lastValidTime)
                        .setCountDownInterval(1000)
                        .setTickCallback(object : CountDownTimerUtils.TickCallback {
                            override fun onTick(millisUntilFinished: Long, formatTimer: String?) {
                                AppMethodBeat.i(19459)
                                // Splits the remaining time into fields, for example 93,784,000 ms
                                // gives 93784 s, so day 1, hour 7384/3600 = 2, minute 184/60 = 3
                                // and second 4, shown as 01, 02, 03, 04.
                                val second = millisUntilFinished / 1000
                                val day = second / (24 * 3600)
                                val hour = second % (24 * 3600) / 3600
                                val minute = second % 3600 / 60
                                val second1 = second % 60
                                tvDay.text = String.format("%02d天", day)
                                tvHour.text = String.format("%02d", hour)
                                tvMin.text = String.format("%02d", minute)
                                tvSecond.text = String.format("%02d", second1)
                                AppMethodBeat.o(19459)
                            }
                        })
                        .setFinishCallback(object : CountDownTimerUtils.FinishCallback {
                            override fun onFinish() {
                                AppMethodBeat.i(18501)
                                // The final tick may not land on exactly zero, so all fields are
                                // set to zero here.
                                tvDay.text = "00天"
                                tvHour.text = "00"
                                tvMin.text = "00"
                                tvSecond.text = "00"
                                // The flag stops a second dismiss, and it stops a dismiss after
                                // onDetachedFromWindow has already run; posting runs dismiss after
                                // this callback has returned.
                                if (!detached) {
                                    detached = true
                                    rootView.post { dismiss() }
                                }
                                AppMethodBeat.o(18501)
                            }
                        })
                countDownTimer?.start()
                ZTUBTLogUtil.logTrace("home_pln50Popup_show")
            } else if (it.type == "scrollList") {
                recyclerView.visibility = View.VISIBLE
                tvContentBg.visibility = View.GONE
                llTimeOut.visibility = View.GONE
                items.addAll(it.content)
                adapter.notifyDataSetChanged()
                ZTUBTLogUtil.logTrace("home_newPresentPopup_show")
            }
        }
        AppMethodBeat.o(40672)
    }


    override fun initEvent() {
        AppMethodBeat.i(40684)
        // The callback runs before the click is logged, and the log only happens when a module is
        // set; any type other than "image" is logged under the list event.
        ivObtain.setOnClickListener {
            AppMethodBeat.i(21472)
            dialogHandleCallback?.onObtain(this)
            alertModule?.let {
                if (it.type == "image") {
                    ZTUBTLogUtil.logTrace("home_pln50Popup_click")
                } else {
                    ZTUBTLogUtil.logTrace("home_newPresentPopup_click")
                }
            }
            AppMethodBeat.o(21472)
        }

        ivClose.setOnClickListener {
            AppMethodBeat.i(13633)
            dialogHandleCallback?.onClose(this)
            AppMethodBeat.o(13633)
        }
        AppMethodBeat.o(40684)
    }


    override fun initView(): View {
        AppMethodBeat.i(40629)
        // Inflated with no parent; BaseMarketingDialog receives the returned view.
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_marketing_home_new_user, null, false)
        ivObtain = view.findViewById(R.id.iv_obtain)
        ivClose = view.findViewById(R.id.iv_close)
        recyclerView = view.findViewById(R.id.recyclerView)
        tvBtnObtain = view.findViewById(R.id.tvBtnObtain)
        llTimeOut = view.findViewById(R.id.llTimeOut)
        tvContentBg = view.findViewById(R.id.tvContentBg)
        ivDialogBgTop = view.findViewById(R.id.iv_dialog_bg_top)
        ivDialogBgBottom = view.findViewById(R.id.iv_dialog_bg_bottom)
        tvDay = view.findViewById(R.id.tvDay)
        tvHour = view.findViewById(R.id.tvHour)
        tvMin = view.findViewById(R.id.tvMin)
        tvSecond = view.findViewById(R.id.tvSecond)

        recyclerView.layoutManager = LinearLayoutManager(view.context)
        recyclerView.itemAnimator = DefaultItemAnimator()
        // Rows added from the module content are drawn by NewUserWelfareBinder, which is
        // registered here for AlertModuleCard.
        adapter.register(AlertModuleCard::class.java, NewUserWelfareBinder())
        recyclerView.adapter = adapter
        AppMethodBeat.o(40629)
        return view
    }

    override fun getPriority(): Int {
        AppMethodBeat.i(40712)
        // The value comes from HomeDialogType.NEW_WELFARE, so changing it there changes how this
        // dialog ranks against other home dialogs.
        val priority = HomeDialogType.NEW_WELFARE.priority
        AppMethodBeat.o(40712)
        return priority
    }

    override fun ext(): DisplayExt {
        AppMethodBeat.i(40721)
        val displayExt = DisplayExt(page = SupportedPage.HOME_TRAIN.name,
                continuous = true)
        AppMethodBeat.o(40721)
        return displayExt
    }


    override fun show() {
        AppMethodBeat.i(40707)
        super.show()
        // Records that the dialog was shown, under a key built from the module key; setData has to
        // be called before show for the key to include it.
        ZTSharePrefs.getInstance().putBoolean("KEY_HOME_WELFARE_DIALOG_${alertModule?.key ?: ""}", true)
        AppMethodBeat.o(40707)
    }

    /**
     * Only stores the module; the views are filled later, when initData runs.
     */
    fun setData(data: AlertModule) {
        AppMethodBeat.i(40693)
        alertModule = data
        AppMethodBeat.o(40693)
    }

    fun setCallback(callback: BaseMarketingDialog.OnDialogHandleCallback) {
        AppMethodBeat.i(40687)
        dialogHandleCallback = callback
        AppMethodBeat.o(40687)
    }

    /**
     * Set either by the first timer finish or by detaching from the window, and never reset.
     */
    private var detached = false

    override fun onDetachedFromWindow() {
        AppMethodBeat.i(40678)
        super.onDetachedFromWindow()
        detached = true
        // Stops ticks and the finish callback from touching views after the dialog has left the
        // window.
        countDownTimer?.cancel()
        AppMethodBeat.o(40678)
    }

    /**
     * Used when the module leaves the top or background image unset.
     */
    companion object {
        const val DEFAULT_TOP_IMAGE_URL = "https://img.example/images/new_user_welfare_top.webp"
        const val DEFAULT_BG_IMAGE_URL = "https://img.example/images/new_user_welfare_bg.webp"
    }
}
