/*
 * Shows a marketing dialog listing rebate cards from a SmartUserRebateModel in a grid, with obtain
 * and close buttons that hand the dialog to a caller-supplied callback. initView inflates the
 * layout and fills the lateinit view fields, so it must run before initData, which attaches the
 * adapter, and before initEvent, which wires the clicks. The items list is shared with the
 * adapter: bindData appends to it and refreshes the grid. Each method first asks PatchProxy
 * whether a replacement body is supported and returns early if so. Detach and dismiss are passed
 * through DisplayableHook, which calls back into the original* methods.
 */
package com.app.common.home.widget.displayhook

import android.content.Context
import android.content.DialogInterface
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.app.base.BaseApplication
import com.app.base.dialog.BaseMarketingDialog
import com.app.base.dialog.SupportedPage
import com.app.base.dialog.manager.model.HomeDialogType
import com.app.base.helper.ZTDurationHelper
import com.app.base.log.ZTUBTLogUtil
import com.app.base.widget.GridSpacingItemDecoration
import com.app.common.home.data.SmartUserRebateModel
import com.app.common.home.widget.dialog.userrebate.binder.UserRebateCardBinder
import com.app.lib.display.model.DisplayExt
import com.app.main.R
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.tencent.matrix.trace.core.AppMethodBeat
import me.drakeet.multitype.Items
import me.drakeet.multitype.MultiTypeAdapter

class RebateDialog(context: Context, themeResId: Int) :
    BaseMarketingDialog(context, themeResId) {

    lateinit var ivObtain: ImageView
    lateinit var ivClose: ImageView
    lateinit var recyclerView: RecyclerView
    /**
     * The adapter holds this same list, so appending here and then notifying is how new cards
     * reach the grid.
     */
    private val items = Items()
    private val adapter = MultiTypeAdapter(items)

    /**
     * Null until setCallback runs, so clicks before that do nothing.
     */
    private var callback: BaseMarketingDialog.OnDialogHandleCallback? = null

    override fun getPriority(): Int {
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any>(), this, changeQuickRedirect, false, 20849, arrayOf<Class<*>>(), Int::class.java
        )
        // When the proxy reports support, its result replaces this method's body; the same check
        // guards every method below.
        if (result.isSupported) return result.result as Int
        AppMethodBeat.i(78995)
        val priority = HomeDialogType.NEW_REBATE.priority
        AppMethodBeat.o(78995)
        return priority
    }

    override fun ext(): DisplayExt {
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any>(), this, changeQuickRedirect, false, 20850, arrayOf<Class<*>>(), DisplayExt::class.java
        )
        if (result.isSupported) return result.result as DisplayExt
        AppMethodBeat.i(79006)
        // ignoreMultiShow is set to true, and the page is identified by the HOME_SMART name.
        val ext = DisplayExt(SupportedPage.HOME_SMART.name, ignoreMultiShow = true)
        AppMethodBeat.o(79006)
        return ext
    }

    override fun show() {
        if (!PatchProxy.proxy(
                arrayOf<Any>(), this, changeQuickRedirect, false, 20848, arrayOf<Class<*>>(), Void.TYPE
            ).isSupported
        ) {
            AppMethodBeat.i(78988)
            super.show()
            // Records the show under this key with a span of ONE_DAY * 10, that is ten days.
            ZTDurationHelper.show(
                "KEY_SMART_USER_REBATE_DIALOG",
                ZTDurationHelper.ONE_DAY * 10L
            )
            ZTUBTLogUtil.logTrace("smart_home_newGiftpop_show")
            AppMethodBeat.o(78988)
        }
    }


    fun bindData(data: SmartUserRebateModel) {
        if (PatchProxy.proxy(
                arrayOf<Any>(data), this, changeQuickRedirect, false, 20847,
                arrayOf<Class<*>>(SmartUserRebateModel::class.java), Void.TYPE
            ).isSupported
        ) return
        AppMethodBeat.i(78978)
        // Throws if the list is null, so callers must check it first, as the launcher does. The
        // list is never cleared, so calling this twice shows each entry twice.
        val list = data.cashBackDiscountInfoList!!
        items.addAll(list)
        adapter.notifyDataSetChanged()
        AppMethodBeat.o(78978)
    }

    fun setCallback(callback: BaseMarketingDialog.OnDialogHandleCallback) {
        if (PatchProxy.proxy(
                arrayOf<Any>(callback), this, changeQuickRedirect, false, 20846,
                arrayOf<Class<*>>(BaseMarketingDialog.OnDialogHandleCallback::class.java), Void.TYPE
            ).isSupported
        ) return
        AppMethodBeat.i(78968)
        this.callback = callback
        AppMethodBeat.o(78968)
    }

    override fun initEvent() {
        if (!PatchProxy.proxy(
                arrayOf<Any>(), this, changeQuickRedirect, false, 20845, arrayOf<Class<*>>(), Void.TYPE
            ).isSupported
        ) {
            AppMethodBeat.i(78955)
            ivObtain.setOnClickListener {
                AppMethodBeat.i(134491)
                // Passes this dialog itself, so the callback decides whether to dismiss it.
                callback?.onObtain(this)
                AppMethodBeat.o(134491)
            }
            ivClose.setOnClickListener {
                AppMethodBeat.i(119762)
                callback?.onClose(this)
                AppMethodBeat.o(119762)
            }
            AppMethodBeat.o(78955)
        }
    }

    override fun initData() {
        if (!PatchProxy.proxy(
                arrayOf<Any>(), this, changeQuickRedirect, false, 20844, arrayOf<Class<*>>(), Void.TYPE
            ).isSupported
        ) {
            AppMethodBeat.i(78948)
            // The binder is registered before the adapter is attached so each UserRebateInfo item
            // has a view type when the grid first binds. This also needs recyclerView to be set by
            // initView already.
            adapter.register(SmartUserRebateModel.UserRebateInfo::class.java, UserRebateCardBinder())
            recyclerView.adapter = adapter
            AppMethodBeat.o(78948)
        }
    }


    override fun initView(): View {
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any>(), this, changeQuickRedirect, false, 20843, arrayOf<Class<*>>(), View::class.java
        )
        if (result.isSupported) return result.result as View
        AppMethodBeat.i(78940)
        // Inflated with no parent, so the dialog's content view receives the root.
        val rootView = LayoutInflater.from(context).inflate(R.layout.dialog_smart_user_rebate, null, false)
        ivObtain = rootView.findViewById(R.id.iv_obtain)
        ivClose = rootView.findViewById(R.id.iv_close)
        recyclerView = rootView.findViewById(R.id.recyclerView)
        // Spacing is 4dp converted to pixels with the app's display metrics. For example, at
        // density 3.0 this gives 12 px, truncated by toInt.
        recyclerView.addItemDecoration(
            GridSpacingItemDecoration(
                2, TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    4f,
                    BaseApplication.getApp().resources.displayMetrics
                ).toInt(), false
            )
        )
        AppMethodBeat.o(78940)
        return rootView
    }

    // Routed through DisplayableHook, which calls back into originalOnDetachedFromWindow.
    override fun onDetachedFromWindow() {
        DisplayableHook.hookDetachedFromWindow(this)
    }

    /**
     * Public so that DisplayableHook can reach the base implementation that the override bypasses.
     */
    fun originalOnDetachedFromWindow() {
        super.onDetachedFromWindow()
    }

    // Routed through DisplayableHook, which calls back into originalOnDismiss.
    override fun onDismiss(dialog: DialogInterface?) {
        DisplayableHook.hookDismiss(this, dialog)
    }

    fun originalOnDismiss(dialog: DialogInterface?) {
        super.onDismiss(dialog)
    }

    companion object {
        /**
         * This is a static field because of JvmField, and every PatchProxy.proxy call in this
         * class reads it.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
