/*
 * Shows the ticket-grab success dialog: bind() stores a push model, an optional CloudRobModel and
 * a count, then bindViews() fills date, train, stations, passengers and count text from them. The
 * push model is required, while the cloud model only supplies a preferred train number and the
 * payload for the detail button. A count of -1, or an empty description template, hides the count
 * line. setCancelable(false) keeps back presses from closing it, leaving the close and detail
 * buttons as its own ways out; ext() and getPriority() report its page and priority, and detach
 * and dismiss go to DisplayViewHook.
 */
package app.rob.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import app.train.jsapi.TrainJsBridge
import com.app.base.dialog.SupportedPage
import com.app.base.dialog.ZTDialog
import com.app.base.dialog.manager.model.HomeDialogType
import com.app.base.utils.AppUtil
import com.app.base.utils.DateUtil
import com.app.base.widget.ZTTextView
import com.app.lib.display.model.DisplayExt
import com.app.main.R
import com.app.train.main.model.CloudRobModel
import com.app.train.main.model.push.RobPushReceiveModel
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.tencent.matrix.trace.core.AppMethodBeat

/**
 * 抢票成功弹窗
 */
// 2131951893：弹窗主题样式资源
class RobSuccessDialog(context: Context) : ZTDialog(context, 2131951893) {

    /**
     * Source of date, stations, passengers and the fallback train number; when null, bindViews
     * leaves every view and button untouched.
     */
    private var pushModel: RobPushReceiveModel? = null

    /**
     * Optional; supplies the preferred train number and is what the detail button forwards.
     */
    private var cloudRobModel: CloudRobModel? = null

    /** 次数，-1 表示无效，此时隐藏次数描述 */
    private var robCount: Long = -1L

    init {
        AppMethodBeat.i(22988)
        // Content is set here, so the views exist before bind() looks them up.
        setContentView(R.layout.dialog_home_rob_success)
        // Back presses and outside touches cannot dismiss it; the buttons call dismiss()
        // themselves.
        setCancelable(false)
        AppMethodBeat.o(22988)
    }

    /** 绑定消息模型与云端模型，并刷新界面 */
    fun bind(pushModel: RobPushReceiveModel?, cloudRobModel: CloudRobModel?, robCount: Long): RobSuccessDialog {
        // The count is boxed into the argument array while its parameter type is given as the
        // primitive long.
        val result = PatchProxy.proxy(arrayOf<Any?>(pushModel, cloudRobModel, robCount), this, changeQuickRedirect, false, 37980,
            arrayOf<Class<*>>(RobPushReceiveModel::class.java, CloudRobModel::class.java, java.lang.Long.TYPE), RobSuccessDialog::class.java)
        if (result.isSupported) {
            return result.result as RobSuccessDialog
        }
        AppMethodBeat.i(23000)
        this.pushModel = pushModel
        this.cloudRobModel = cloudRobModel
        // All three fields are replaced on each call, so a later bind with a null cloud model
        // drops the earlier one.
        this.robCount = robCount
        bindViews()
        AppMethodBeat.o(23000)
        return this
    }

    @SuppressLint("SetTextI18n")
    private fun bindViews() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 37981, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            return
        }
        AppMethodBeat.i(23046)
        // Without a push model the method closes its trace mark and exits, leaving views and
        // listeners unbound.
        val model = pushModel ?: return run { AppMethodBeat.o(23046); Unit }

        // 出发日期时间与车次
        findViewById<ZTTextView>(R.id.tvDateInfo)?.text =
            DateUtil.formatDate(DateUtil.strToCalendar(model.frameDateTime, "yyyy-MM-dd HH:mm:ss"), "M月d日 HH:mm") + " 出发"
        // frameDateTime must match yyyy-MM-dd HH:mm:ss; it is shown as month, day and HH:mm plus
        // the departure suffix.
        val trainNo = cloudRobModel?.getTrainNumContent()
        // A null or empty train number from the cloud model falls back to the push model's
        // trainNum.
        findViewById<ZTTextView>(R.id.tvTrainNo)?.text = if (TextUtils.isEmpty(trainNo)) model.trainNum else trainNo
        findViewById<ZTTextView>(R.id.tvFromStation)?.text = model.fromStation
        findViewById<ZTTextView>(R.id.tvToStation)?.text = model.toStation

        // 乘车人
        findViewById<ZTTextView>(R.id.tvPassengerNames)?.text = model.passengers

        // 次数提示：强调的数字按 App 区分颜色
        if (robCount != -1L) {
            // With robCount 12 on the ZX app this yields a span coloured #FFBA93 around " 12 ";
            // other apps get #F8D383.
            val countColor = if (AppUtil.isZXApp()) "<font color=\"#FFBA93\"> $robCount </font>" else "<font color=\"#F8D383\"> $robCount </font>"
            val descTemplate = RobSuccessDialogHelper.getPopDialogDesc()
            if (TextUtils.isEmpty(descTemplate)) {
                // INVISIBLE rather than GONE keeps the line's space in the layout.
                findViewById<ZTTextView>(R.id.tvRobCountDesc)?.visibility = View.INVISIBLE
            } else {
                findViewById<ZTTextView>(R.id.tvRobCountDesc)?.visibility = View.VISIBLE
                // The span is substituted through the template's format specifier; a template
                // without one shows no count.
                findViewById<ZTTextView>(R.id.tvRobCountDesc)?.text = String.format(descTemplate!!, countColor)
            }
        } else {
            // 次数无效时隐藏该区域
            findViewById<ZTTextView>(R.id.tvRobCountDesc)?.visibility = View.INVISIBLE
        }

        // Only non-ZX apps recolour the detail button; the ZX app keeps the layout's colour.
        if (!AppUtil.isZXApp()) {
            findViewById<ZTTextView>(R.id.btnGoRobDetail)?.setTextColor(Color.parseColor("#CC2700"))
        }
        // 查看抢票详情按钮
        findViewById<ZTTextView>(R.id.btnGoRobDetail)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (PatchProxy.proxy(arrayOf(v), this, changeQuickRedirect, false, 37984,
                        arrayOf(View::class.java), Void.TYPE).isSupported) {
                    return
                }
                AppMethodBeat.i(42286)
                // Dismisses before checking the model, so the dialog closes even when there is
                // nothing to forward.
                dismiss()
                if (cloudRobModel == null) {
                    AppMethodBeat.o(42286)
                    return
                }

                // The field is read at click time, so it reflects the most recent bind().
                TrainJsBridge.getInstance().onServerPushDialogClick(cloudRobModel!!)
                AppMethodBeat.o(42286)
            }
        })

        // 关闭按钮
        findViewById<ImageView>(R.id.ivClose)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (PatchProxy.proxy(arrayOf(v), this, changeQuickRedirect, false, 37985,
                        arrayOf(View::class.java), Void.TYPE).isSupported) {
                    return
                }
                AppMethodBeat.i(6567)
                dismiss()
                AppMethodBeat.o(6567)
            }
        })
        AppMethodBeat.o(23046)
    }

    override fun ext(): DisplayExt {
        val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 37983, arrayOf<Class<*>>(), DisplayExt::class.java)
        if (result.isSupported) {
            return result.result as DisplayExt
        }
        AppMethodBeat.i(23058)
        // The page is passed as the enum constant's name string.
        val ext = DisplayExt(SupportedPage.HOME_TRAIN.name)
        AppMethodBeat.o(23058)
        return ext
    }

    // 优先级取自 HomeDialogType
    override fun getPriority(): Int {
        // A supported patch's result is cast to Int and returned in place of the HomeDialogType
        // value.
        val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 37982, arrayOf<Class<*>>(), Int::class.javaPrimitiveType)
        if (result.isSupported) {
            return result.result as Int
        }
        AppMethodBeat.i(23050)
        val priority = HomeDialogType.ROB_SUCCESS.priority
        AppMethodBeat.o(23050)
        return priority
    }

    // 父类原始实现
    fun `original$onDetachedFromWindow`() {
        super.onDetachedFromWindow()
    }

    // 父类原始实现
    fun `original$onDismiss`(dialog: DialogInterface?) {
        super.onDismiss(dialog)
    }

    override fun onDetachedFromWindow() {
        // Does not call super itself; the superclass behaviour stays reachable through
        // original$onDetachedFromWindow.
        DisplayViewHook.onDetachedFromWindowHook(this)
    }

    override fun onDismiss(dialog: DialogInterface?) {
        // Likewise the superclass dismiss logic is reachable only through original$onDismiss, not
        // from this override.
        DisplayViewHook.onDismissHook(this, dialog)
    }

    companion object {
        /**
         * Shared by every PatchProxy.proxy call in this class, including the anonymous listeners;
         * JvmField exposes it as a plain static field.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
