/*
 * Handles the end of a search request. It dismisses the dialog, shows the message on error, and on
 * success opens the result list unless an upgrade prompt applies, then logs the click.
 * isSmartSearch is fixed at construction and passed through to onSearchList.
 */
package com.app.train.home.widget

import com.app.base.log.ZTUBTLogUtil
import com.app.base.uc.ToastView
import com.app.base.upgrade.AppUpgradeUtil
import com.app.base.utils.AppUtil
import com.app.base.utils.BaseBusinessUtil
import com.app.base.utils.SYLog
import com.app.train.main.helper.ScriptVersionChecker
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.tencent.matrix.trace.core.AppMethodBeat

import ctrip.common.MainApplication

class SearchResultAction(private val view: HomeTrainQueryView, private val isSmartSearch: Boolean) : Function3<Boolean?, Boolean?, String?, Unit> {
    override fun invoke(error: Boolean?, showBmap: Boolean?, msg: String?) {
        if (PatchProxy.proxy(arrayOf<Any?>(error, showBmap, msg), this, changeQuickRedirect, false, 35858,
                arrayOf<Class<*>>(Boolean::class.javaObjectType, Boolean::class.javaObjectType, String::class.java),
                Void.TYPE).isSupported) {
            return
        }
        AppMethodBeat.i(27288)
        val activity = view.mFragment.activity
        // The dismiss runs on both paths, but only while the fragment is still attached to an
        // activity.
        if (activity != null) {
            BaseBusinessUtil.dissmissDialog(activity)
        }
        // Only an explicit true counts as failure, so null or false takes the success path. An
        // error with a null msg shows no toast.
        if (error == true) {
            if (msg != null) ToastView.showToast(msg)
        } else {
            val isNewUpdate = AppUpgradeUtil(view.context).checkUpdateFromHomeBtn(MainApplication.getCurrentActivity())
            // The list opens only when HomeSearchManager allows it and checkUpdateFromHomeBtn
            // returned false. The upgrade check always runs first, whatever canSearch says.
            if (HomeSearchManager.canSearch() && !isNewUpdate) {
                view.onSearchList(isSmartSearch)
                try {
                    ScriptVersionChecker.checkScriptVersion()
                } catch (e: Exception) {
                    SYLog.error(e)
                }
            }

            // These run on every non-error result, even when the list was not opened.
            AppUtil.addUmentEventWatch("TEST_umeng_upgrade")
            ZTUBTLogUtil.logTrace("ZnHome_search_click")
        }
        AppMethodBeat.o(27288)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
