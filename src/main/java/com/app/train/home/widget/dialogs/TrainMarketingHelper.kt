/*
 * Reads the clipboard for a marker-wrapped code or a link. When one is found and no clipboard
 * activity flag is stored, it asks the server for a new-user activity and passes the activity url
 * and the code to the caller's callback. Otherwise the clipboard goes to the generic promotion
 * detection and an activation report is sent. It also gates a welfare dialog on a per-module
 * preference and an in-memory shown flag. All state lives in this singleton, so every caller
 * shares the clipboard throttle and the shown flag.
 */
package com.app.train.home.widget.dialogs

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import com.app.base.BaseApplication
import com.app.base.dialog.BaseMarketingDialog
import com.app.base.helper.ZTSharePrefs
import com.app.base.promotion.PromotionClipBoardManager
import com.app.base.promotion.PromotionService
import com.app.base.utils.JSONObjectBuilder
import com.app.base.utils.JsonTools
import com.app.base.utils.PubFun
import com.app.common.home.rightgift.model.AlertModule
import com.app.lib.display.DisplayManager
import com.app.lib.network.core.awaitNullable
import com.app.lib.network.request.RequestBuilder
import com.app.lib.network.status.StatusCode
import com.app.main.R
import com.app.train.home.model.NewUserActivityModel
import com.app.train.home.widget.dialogs.welfare.NewUserWelfareDialog
import com.app.train.network.CoroutineRequestLauncher
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.tencent.matrix.trace.core.AppMethodBeat
import java.util.regex.Pattern

/**
 * Marketing helper for train app.
 */
object TrainMarketingHelper {
    /**
     * Robust patch hook passed to each PatchProxy.proxy call here; when that call reports
     * isSupported, the method returns before running its own body.
     */
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    /**
     * Matrix tracing: each AppMethodBeat.i mark is paired with an o mark with the same argument on
     * every return path, and these two init blocks bracket the field initializers.
     */
    init {
        AppMethodBeat.i(0x77dc)
    }

    private val enabled = true
    /**
     * Read by showWelfareDialog and changed only through setDialogShown; showWelfareDialog never
     * sets it, so the caller must set it once a dialog is displayed to block the next one.
     */
    private var dialogShown = false
    /**
     * Time of the last clipboard read in epoch milliseconds; it starts at 0, so the first call is
     * never throttled.
     */
    private var lastClipboardCheckTime: Long = 0L

    private val clipboardCodePattern: Pattern = Pattern.compile("#@ZX@#(.+)#")
    /**
     * Lazy match that ends at the first whitespace, so a link counts only when whitespace follows
     * it, and that whitespace is left out of the group.
     */
    private val urlPattern: Pattern = Pattern.compile("(https?://t.link.example.+?)\\s")

    init {
        AppMethodBeat.o(0x77dc)
    }

    @JvmStatic
    fun init() {
        // no-op
    }

    @JvmStatic
    fun isEnabled(): Boolean = enabled

    /**
     * The callback receives the url from the parsed response and the extracted key. It is not
     * called when no request is made, when the request fails or when the response does not parse.
     */
    @JvmStatic
    fun analysisClipboard(context: LifecycleOwner, callback: (String?, String?) -> Unit) {
        if (PatchProxy.proxy(arrayOf<Any?>(context, callback), null, changeQuickRedirect, true, 35913,
                arrayOf<Class<*>>(LifecycleOwner::class.java, Function2::class.java), Void.TYPE).isSupported) {
            return
        }
        AppMethodBeat.i(0x77d5)
        if (!enabled) {
            AppMethodBeat.o(0x77d5)
            return
        }
        // Throttle: a call within 1500 ms of the previous read does nothing, e.g. a read at 10,000
        // ms blocks calls until 11,500 ms.
        if (System.currentTimeMillis() - lastClipboardCheckTime < 1500L) {
            AppMethodBeat.o(0x77d5)
            return
        }
        val clipboardData = PubFun.getClipboardData(BaseApplication.getContext())
        // Stamped after the read even when the clipboard is blank, so an empty result still starts
        // a new 1500 ms window.
        lastClipboardCheckTime = System.currentTimeMillis()
        var key = ""
        var url = ""
        if (!clipboardData.isNullOrBlank()) {
            val m = clipboardCodePattern.matcher(clipboardData)
            if (m.find() && m.groupCount() > 0) key = m.group(1) ?: ""
            val m2 = urlPattern.matcher(clipboardData)
            if (m2.find() && m2.groupCount() > 0) url = m2.group(1) ?: ""
        }
        val keyMessage = "key: $key"
        // A request is made only when a key or link was found and the stored flag is false; with
        // the flag true, a found key or link falls through to the promotion detection below.
        if (key.isNotEmpty() || url.isNotEmpty()) {
            val isNewUserActivity = ZTSharePrefs.getInstance().getBoolean("KEY_HOME_CLIPBOARD_ACTIVITY", false)
            if (!isNewUserActivity) {
                // The coroutine is tied to the given LifecycleOwner and this method returns
                // without waiting; a failure is only printed, so the callback just never fires.
                CoroutineRequestLauncher.launch(context) {
                    val statusCode = StatusCode(15791, "GetHomepageNewCustActiv")
                    val body = JSONObjectBuilder.get()
                        .add("key", key)
                        .add("link", url)
                        .build()
                    val response = awaitNullable(
                        RequestBuilder.factory.ofService(statusCode.code, statusCode.name, String::class.java)
                            .configure(mDefaultConfig)
                            .configure { tag = "data" }
                            .setBody(body)
                    )
                    val bean = JsonTools.getBean(response, NewUserActivityModel::class.java)
                    if (bean != null) {
                        callback(bean.url, key)
                    }
                }.catch { it.printStackTrace() }
                AppMethodBeat.o(0x77d5)
                return
            }
        }
        // Nothing to request for: hand the clipboard to the generic promotion detection
        PromotionClipBoardManager.detectMarketContent(clipboardData, BaseApplication.getContext())
        // Reached on every path that does not start the request, including a blank clipboard.
        PromotionService.reportActivation()
        AppMethodBeat.o(0x77d5)
    }

    @JvmStatic
    fun showWelfareDialog(context: Context, module: AlertModule?, callback: BaseMarketingDialog.OnDialogHandleCallback) {
        if (PatchProxy.proxy(arrayOf<Any?>(context, module, callback), null, changeQuickRedirect, true, 35912,
                arrayOf<Class<*>>(Context::class.java, AlertModule::class.java,
                    BaseMarketingDialog.OnDialogHandleCallback::class.java), Void.TYPE).isSupported) {
            return
        }
        AppMethodBeat.i(0x77a8)
        // Returns silently when module is null or a dialog is already marked shown through
        // setDialogShown.
        if (!enabled || module == null || dialogShown) {
            AppMethodBeat.o(0x77a8)
            return
        }
        // Per-module key, read but never written here; while it is true, this method shows nothing
        // for that module key.
        val isShowed = ZTSharePrefs.getInstance().getBoolean("KEY_HOME_WELFARE_DIALOG_${module.key}", false)
        if (isShowed) {
            AppMethodBeat.o(0x77a8)
            return
        }
        val dialog = NewUserWelfareDialog(context, R.style.baseTransparentDialog)
        dialog.setData(module)
        dialog.setCallback(callback)
        // The dialog is handed to DisplayManager rather than shown directly, and dialogShown is
        // left unchanged.
        DisplayManager.addDisplay(dialog)
        AppMethodBeat.o(0x77a8)
    }

    fun isDialogShown(): Boolean = dialogShown

    fun setDialogShown(shown: Boolean) {
        dialogShown = shown
    }
}
