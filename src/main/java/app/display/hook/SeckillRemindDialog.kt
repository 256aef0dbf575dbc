/*
 * Shows a reminder for a reserved order whose flash sale is about to start, and lets the user jump
 * to that order's detail page. The caller calls setData, which stores the CloudRobModel and fills
 * the text and button from it. When tapped, the button's listener opens the RobTicket page with
 * the order number and then closes the dialog. Detach and dismiss callbacks are routed to
 * DisplayHooks, while the original$ methods keep the superclass versions callable.
 */
package app.display.hook

import android.annotation.SuppressLint
import android.content.Context
import android.content.DialogInterface
import android.view.View
import android.widget.ImageView
import com.alibaba.fastjson.JSONObject
import com.app.base.crn.util.CRNUtil
import com.app.base.widget.BaseCustomDialog
import com.app.base.widget.ZTTextView
import com.app.main.R
import com.app.train.main.model.CloudRobModel
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.tencent.matrix.trace.core.AppMethodBeat

class SeckillRemindDialog(context: Context) : BaseCustomDialog(context) {
    private var seckillModel: CloudRobModel? = null

    init {
        AppMethodBeat.i(43159)
        AppMethodBeat.o(43159)
    }

    override fun getContentLayoutRes(): Int {
        return R.layout.dialog_home_rob_seckill
    }

    /**
     * Clears the background of the inherited mFrame view.
     */
    override fun initView() {
        // When PatchProxy reports the call as supported, the body is skipped; the same guard opens
        // bindContent, setData and the click handler.
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 37988, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            return
        }
        AppMethodBeat.i(43170)
        mFrame.setBackground(null)
        AppMethodBeat.o(43170)
    }

    // 父类原始实现
    fun `original$onDetachedFromWindow`() {
        super.onDetachedFromWindow()
    }

    // 父类原始实现
    fun `original$onDismiss`(dialog: DialogInterface?) {
        super.onDismiss(dialog)
    }

    /**
     * Does not call super itself; the superclass behaviour stays reachable through
     * original$onDetachedFromWindow.
     */
    override fun onDetachedFromWindow() {
        DisplayHooks.hookDetachedFromWindow(this)
    }

    /**
     * Same routing as detach: the superclass dismiss logic is reachable only through
     * original$onDismiss, not from here.
     */
    override fun onDismiss(dialog: DialogInterface?) {
        DisplayHooks.hookDismiss(this, dialog)
    }

    @SuppressLint("SetTextI18n")
    private fun bindContent() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 37990, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            return
        }
        AppMethodBeat.i(43190)
        // A null model ends binding early, but the trace exit mark runs first so the
        // AppMethodBeat.i above is still matched by an o.
        val model = seckillModel ?: return run {
            AppMethodBeat.o(43190)
            Unit
        }
        // Station names are spliced into a string carrying font-colour markup, so stations A and B
        // give 「A-B」 inside the coloured span; views not found are skipped by ?.
        findViewById<ZTTextView>(R.id.tvSeckillRemindContent)?.text = "您的<font color='#FFAA02'>「" + model.fromStationName + "-" + model.toStationName + "」</font>的预约订单即将开始秒杀，请前往秒杀页成功率更高。"
        // The listener captures this model, so a later setData rebinds and replaces it with a new
        // one.
        findViewById<ImageView>(R.id.btnGoSeckillPage)?.setOnClickListener(SeckillOrderClickListener(model, this))
        AppMethodBeat.o(43190)
    }

    fun setData(seckillModel: CloudRobModel?): SeckillRemindDialog {
        // A supported patch supplies the returned dialog instead of the normal path.
        val result = PatchProxy.proxy(arrayOf<Any?>(seckillModel), this, changeQuickRedirect, false, 37989, arrayOf<Class<*>>(CloudRobModel::class.java), SeckillRemindDialog::class.java)
        if (result.isSupported) {
            return result.result as SeckillRemindDialog
        }
        AppMethodBeat.i(43174)
        // Stored before binding, since bindContent reads this field and returns without it.
        this.seckillModel = seckillModel
        bindContent()
        AppMethodBeat.o(43174)
        return this
    }

    override fun showBottomCloseBtn(): Boolean {
        return true
    }

    companion object {
        /**
         * Shared by every PatchProxy.proxy call in this class, including the nested listener;
         * JvmField exposes it as a plain static field.
         */
        @kotlin.jvm.JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Holds the model and dialog it was built with, so a click uses the order number from the bind
     * that created it.
     */
    private class SeckillOrderClickListener(val model: CloudRobModel, val dialog: SeckillRemindDialog) : View.OnClickListener {
        override fun onClick(v: View) {
            if (PatchProxy.proxy(arrayOf(v), this, changeQuickRedirect, false, 37991, arrayOf(View::class.java), Void.TYPE).isSupported) {
                return
            }
            AppMethodBeat.i(23697)
            val params = JSONObject()
            params["orderNumber"] = model.orderNumber
            params["shouldShowStrategy"] = 3
            // The page switch uses the dialog's context, so it runs before dismiss();
            // shouldShowStrategy is sent as the fixed value 3.
            CRNUtil.switchCRNPage(dialog.context, "/rn_robTicket/index.android.js?CRNModuleName=RobTicket&CRNType=1&reuseInstance=1&initialPage=OrderDetail", params)
            dialog.dismiss()
            AppMethodBeat.o(23697)
        }
    }
}
