/*
 * Fetches home-page marketing popup configs and queues each one for display.
 * showHomeMarketingDialog runs the request in netScope and hands every returned item to
 * addDisplay. addDisplay either queues a web view dialog with DisplayManager or gives the item to
 * HomeMarketingDialog, using makeDisplayExt to turn the item's rule into a DisplayExt.
 * markMarketingPopShown keeps a per-popup show counter in ZTSharePrefs.
 */
package com.app.base.dialog.manager

import android.content.Context
import com.app.base.dialog.market.HomeMarketingDialog
import com.app.base.dialog.market.ZTMarketWebViewDialog
import com.app.base.helper.ZTABHelper
import com.app.base.helper.ZTSharePrefs
import com.app.base.model.market.DisplayRule
import com.app.base.model.market.HomeMarketPopupItem
import com.app.base.model.market.HomeMarketPopupModel
import com.app.base.upgrade.ZTAppAuditUtil
import com.app.base.utils.AppUtil
import com.app.lib.display.DisplayManager
import com.app.lib.display.model.DisplayExt
import com.app.lib.network.api.ServiceApi
import com.app.lib.network.core.awaitNullable
import com.app.lib.network.netScope
import com.app.lib.network.request.RequestBuilder
import org.json.JSONArray
import kotlin.jvm.JvmStatic

object HomeMarketingManager {

    private const val KEY_HOME_POP_LIST = "homePopList"

    /**
     * 展示首页营销弹框
     */
    @JvmStatic
    fun showHomeMarketingDialog(context: Context?) {
        if (context == null) return
        netScope {
            val scope = this
            val kvArr = JSONArray()
            // A null activation counts as not activated, so those users also send the
            // userAcceptanceTest entry with the AB dialog version; activated users send an empty
            // kv array.
            if (ZTAppAuditUtil.getActivation()?.activeFlag?.hasActivate != 1) {
                kvArr.put(scope.newParams().addParam("Key", "userAcceptanceTest").addParam("Value", ZTABHelper.newUserDialogVersion()).build())
            }
            val body = scope.newParams()
                .addParam("kv", kvArr)
                .build()
            val api = ServiceApi(15791, "getPopConfig")
            val request = RequestBuilder.create(api.serviceCode, api.methodName, HomeMarketPopupModel::class.java)
                .applyConfig(scope.mDefaultConfig)
                .applyConfig(null)
                .setBody(body)
            // A null response or null popList queues nothing.
            val model = request.awaitNullable() as HomeMarketPopupModel?
            model?.popList?.forEach { item ->
                addDisplay(context, item)
            }
        }
    }

    /**
     * For webview items the callback fires right after queueing, and never when jumpUrl is null or
     * empty; other types hand it to HomeMarketingDialog.setData.
     */
    fun addDisplay(context: Context, item: HomeMarketPopupItem, callback: (() -> Unit)? = null) {
        if (item.type == "webview") {
            item.jumpUrl?.run {
                if (isNotEmpty()) {
                    // Pages with ambience=1 get a fixed display priority
                    val isSpecialDialog = this.contains("ambience=1", ignoreCase = true)
                    // A jumpUrl containing AMBIENCE=1, in any case, gets 9000 whatever
                    // item.priority says.
                    val value = if (isSpecialDialog) 9000 else item.priority
                    DisplayManager.addDisplay(ZTMarketWebViewDialog.newInstance(this, value, makeDisplayExt(item)))
                    callback?.invoke()
                }
            }
        } else {
            HomeMarketingDialog(context).setData(item) {
                callback?.invoke()

            }
        }
    }


    /**
     * Without a displayRule a default is built whose limit is showCount, except that 0 becomes -1;
     * showCount 3 gives limit 3. showInPage falls back to ZXLIGHT_FUSCO or HOME_TRAIN by
     * AppUtil.isZXLight().
     */
    fun makeDisplayExt(item: HomeMarketPopupItem): DisplayExt {
        var rule = item.displayRule
        if (rule == null) {
            rule = DisplayRule()
            rule.limit = if (item.showCount == 0) -1 else item.showCount
        }
        val id = item.marketId
        val showInPage = item.showInPage ?: if (AppUtil.isZXLight()) "ZXLIGHT_FUSCO" else "HOME_TRAIN"
        return DisplayExt(showInPage,
            key = id, delay = rule.delay(), duration = rule.duration(), timeout = rule.timeout(),
            limit = rule.limit(), isLight = rule.isLight(), appVersionLimit = rule.appVersionLimit(),
            needLogin = rule.needLogin()
        )
    }

    /**
     * 记录营销弹框信息
     */
    fun markMarketingPopShown(marketPopId: String?) {
        // A null marketPopId still builds the key market_show_count_null, so all such calls share
        // one counter.
        val showCount = ZTSharePrefs.getInstance().getInt("market_show_count_" + marketPopId, 0)
        ZTSharePrefs.getInstance().commitData("market_show_count_" + marketPopId, showCount + 1)
    }
}
