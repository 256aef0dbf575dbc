/*
 * Home-screen view model that starts background requests and exposes their outcomes through
 * LiveData for a lifecycle owner to observe. Each request returns a call object, and every one is
 * added to callbacks, which comes from BaseViewModel. Responses arrive on anonymous
 * ServiceCallback objects that write to the LiveData fields with postValue, which may be called
 * off the main thread. dealMarketingBusiness reads the clipboard and, once a share code type is
 * found, marks the marketing dialog as shown, clears the clipboard, stores a preference flag and
 * opens that type as a URI. preloadTrafficTabs only warms data: its response is deliberately
 * discarded.
 */
package com.app.train.main.mvvm

import android.app.Application
import android.text.TextUtils
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.app.base.business.ServiceCallback
import com.app.base.business.TZError
import com.app.base.config.ZTConfigManager
import com.app.base.helper.ZTSharePrefs
import com.app.base.mvvm.viewmodel.BaseViewModel
import com.app.base.utils.JsonUtil
import com.app.base.utils.PubFun
import com.app.base.utils.uri.URIUtil
import com.app.common.home.goanyway.data.HomeGoAnywayData
import com.app.common.home.goanyway.data.HomeGoAnywayModel
import com.app.common.home.query.HomeQueryState
import com.app.common.home.query.model.TrainLoginGuideInfoModel
import com.app.common.home.query.model.TrainLoginGuideModel
import com.app.jsc.ZTService
import com.app.train.home.widget.HomeSearchManager
import com.app.train.home.widget.dialogs.TrainMarketingHelper
import app.train.jsapi.TransferRuleMethod
import com.app.train.main.model.HomeRecommendTrainResult
import com.app.train.main.model.QuerySummaryTag
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.tencent.matrix.trace.core.AppMethodBeat

class HomeTrainQueryViewModel(val app: Application) : BaseViewModel() {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    var homeRecommendedTrainsLiveData: MutableLiveData<HomeRecommendTrainResult> = MutableLiveData()
    /**
     * Gets the parsed go-anywhere model, or null when the request errors or returns an empty data
     * string.
     */
    var homeGoAnywayLiveData: MutableLiveData<HomeGoAnywayModel?> = MutableLiveData()
    /**
     * Gets the guide info while logged out, or null right away when the user is already logged in.
     */
    var trainLoginGuideModelLiveData: MutableLiveData<TrainLoginGuideInfoModel?> = MutableLiveData()

    /**
     * 处理营销相关业务：剪切板
     */
    fun dealMarketingBusiness(lifecycleOwner: LifecycleOwner) {
        // When Robust's PatchProxy reports a supported patch for this method, the patch has
        // already run, so the original body is skipped.
        if (PatchProxy.proxy(arrayOf<Any?>(lifecycleOwner), this, changeQuickRedirect, false, 36814,
                arrayOf<Class<*>>(LifecycleOwner::class.java), Void.TYPE).isSupported) {
            return
        }
        // AppMethodBeat.i and o bracket the method for Matrix tracing. Every exit path calls o
        // with the same id, which keeps the pairs balanced.
        AppMethodBeat.i(2261)

        TrainMarketingHelper.analysisClipboard(
            lifecycleOwner
        ) { shareCodeType: String?, shareCode: String? ->
            AppMethodBeat.i(270)
            // TextUtils.isEmpty treats null and an empty string alike, so a clipboard with no
            // share code type changes nothing.
            if (!TextUtils.isEmpty(shareCodeType)) {
                // The clipboard result may arrive after the owner is destroyed. In that case the
                // clipboard, the dialog flag and the preference are all left untouched.
                if (lifecycleOwner.lifecycle.currentState === Lifecycle.State.DESTROYED) {
                    AppMethodBeat.o(270)
                    return@analysisClipboard
                }
                TrainMarketingHelper.setDialogShown(true)

                // 触发剪切板相关动作后，将剪贴板内容清空
                PubFun.clearClipboardData(app)
                ZTSharePrefs.getInstance().putBoolean("KEY_HOME_CLIPBOARD_ACTIVITY", true)

                // This repeats the emptiness check in Kotlin so that shareCodeType is smart-cast
                // to a non-null String for jump. The Java TextUtils check gives the compiler no
                // such guarantee.
                if (!shareCodeType.isNullOrEmpty()) {
                    jump(shareCodeType)
                }
            }
            AppMethodBeat.o(270)
        }
        AppMethodBeat.o(2261)
    }

    fun preloadTrafficTabs() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 36815,
                arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            return
        }
        AppMethodBeat.i(2271)

        // The preload is off unless config preloadTrafficTab/androidOpen is true. The false
        // default also covers a missing key, and == true handles a nullable Boolean.
        val preloadTrafficTabs = ZTConfigManager.getConfig("preloadTrafficTab", "androidOpen", Boolean::class.java, false)
        if (preloadTrafficTabs == true) {
            // Both calls reset and complete the shared search state before getKeywordQuery reads
            // it to build the request.
            HomeSearchManager.setQuerySummaryTag(null)
            HomeSearchManager.ensureDepartureDate()

            val queryTransferTabTags = TransferRuleMethod.getInstance().queryTransferTabTags(
                HomeSearchManager.getKeywordQuery(), QuerySummaryCallback()
            )

            callbacks.add(queryTransferTabTags)
        }
        AppMethodBeat.o(2271)
    }

    /**
     * Nothing is done with the response. handleSummaryTag is empty, and errors fall back to
     * whatever ServiceCallback does by default.
     */
    class QuerySummaryCallback : ServiceCallback<QuerySummaryTag>() {
        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        override fun onSuccess(result: QuerySummaryTag?) {
            if (PatchProxy.proxy(arrayOf<Any?>(result), this, changeQuickRedirect, false, 36825,
                    arrayOf<Class<*>>(Any::class.java), Void.TYPE).isSupported) {
                return
            }
            AppMethodBeat.i(22076)
            handleSummaryTag(result as QuerySummaryTag?)
            AppMethodBeat.o(22076)
        }

        fun handleSummaryTag(result: QuerySummaryTag?) {
            // 结果不做处理，请求只用于预加载
        }
    }

    fun getGuide12306Data() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 36817,
                arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            return
        }
        AppMethodBeat.i(2288)
        // Logged-out users trigger a guide request. Logged-in users get null posted at once, with
        // no request made.
        if (!HomeQueryState.isLoggedIn()) {
            val call = HomeQueryState.requestGuide(object : ServiceCallback<TrainLoginGuideModel>() {
                var changeQuickRedirect: ChangeQuickRedirect? = null
                fun handleGuide(guideModel: TrainLoginGuideModel?) {
                    if (PatchProxy.proxy(arrayOf<Any?>(guideModel), this, changeQuickRedirect, false, 36820,
                            arrayOf<Class<*>>(TrainLoginGuideModel::class.java), Void.TYPE).isSupported) {
                        return
                    }
                    AppMethodBeat.i(15488)
                    // A null response posts null, just as the logged-in branch does.
                    trainLoginGuideModelLiveData.postValue(guideModel?.guideInfo)
                    AppMethodBeat.o(15488)
                }

                override fun onSuccess(result: TrainLoginGuideModel?) {
                    if (PatchProxy.proxy(arrayOf<Any?>(result), this, changeQuickRedirect, false, 36821,
                            arrayOf<Class<*>>(Any::class.java), Void.TYPE).isSupported) {
                        return
                    }
                    AppMethodBeat.i(15493)
                    handleGuide(result as TrainLoginGuideModel?)
                    AppMethodBeat.o(15493)
                }
            })
            callbacks.add(call)
        } else {
            trainLoginGuideModelLiveData.postValue(null)
        }
        AppMethodBeat.o(2288)
    }

    fun goAnywhereYouWant() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 36816,
                arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            return
        }
        AppMethodBeat.i(2277)

        // Unlike the guide request, this one posts on both success and error, so observers always
        // get a value once the call completes.
        val call = ZTService.build("15791", "goAnywhereYouWant").call(object : ServiceCallback<HomeGoAnywayData>() {
            var changeQuickRedirect: ChangeQuickRedirect? = null

            override fun onError(error: TZError?) {
                if (PatchProxy.proxy(arrayOf<Any?>(error), this, changeQuickRedirect, false, 36823,
                        arrayOf<Class<*>>(TZError::class.java), Void.TYPE).isSupported) {
                    return
                }
                AppMethodBeat.i(35662)
                // A failure clears the value to null, which is the same as empty data.
                homeGoAnywayLiveData.postValue(null)
                AppMethodBeat.o(35662)
            }

            override fun onSuccess(result: HomeGoAnywayData?) {
                if (PatchProxy.proxy(arrayOf<Any?>(result), this, changeQuickRedirect, false, 36824,
                        arrayOf<Class<*>>(Any::class.java), Void.TYPE).isSupported) {
                    return
                }
                AppMethodBeat.i(35669)
                handleGoAnywayData(result as HomeGoAnywayData?)
                AppMethodBeat.o(35669)
            }

            fun handleGoAnywayData(result: HomeGoAnywayData?) {
                if (PatchProxy.proxy(arrayOf<Any?>(result), this, changeQuickRedirect, false, 36822,
                        arrayOf<Class<*>>(HomeGoAnywayData::class.java), Void.TYPE).isSupported) {
                    return
                }
                AppMethodBeat.i(35658)

                // 数据为空时发送 null
                if (TextUtils.isEmpty(result?.data)) {
                    homeGoAnywayLiveData.postValue(null)
                    AppMethodBeat.o(35658)
                    return
                }

                // result?.data ?: null is just result?.data, and it is non-empty here. The data is
                // a JSON string that is parsed into HomeGoAnywayModel and posted as it comes back.
                val homeGoAnywayModel = JsonUtil.toObject(result?.data ?: null, HomeGoAnywayModel::class.java)
                homeGoAnywayLiveData.postValue(homeGoAnywayModel)
                AppMethodBeat.o(35658)
            }
        })
        callbacks.add(call)
        AppMethodBeat.o(2277)
    }

    /**
     * Opens the page that a clipboard share code led to.
     */
    private fun jump(url: String) {
        // The url is the clipboard's share code type, which is opened as a URI in the
        // application's context.
        URIUtil.openURI(app, url)
    }
}
