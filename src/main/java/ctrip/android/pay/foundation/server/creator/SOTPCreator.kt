/*
 * Builds and sends one network request through a fluent builder. The setters collect the request
 * bean, callbacks, timeout, session and loading-dialog settings, and create() copies them into a
 * new STOPImp. Its send() shows a progress dialog on the UI thread, sets cookies when not running
 * inside the host app, and dispatches through CtripPaySOTPClient. A shared map keyed by session
 * holds the token of the latest in-flight request, so a new send with the same session cancels the
 * previous request and runs its cancel callback. Results pass through a wrapper that removes the
 * session entry and dismisses the dialog before the caller's main-thread callback runs.
 */
package ctrip.android.pay.foundation.server.creator

import android.os.Bundle

import androidx.fragment.app.FragmentManager

import com.tencent.matrix.trace.core.AppMethodBeat

import ctrip.android.basebusiness.fragment.CtripFragmentExchangeController
import ctrip.android.pay.foundation.callback.Result
import ctrip.android.pay.foundation.callback.ResultCallback
import ctrip.android.pay.foundation.fragment.CtripProcessDialogFragmentV3
import ctrip.android.pay.foundation.init.CtripPayInit
import ctrip.android.pay.foundation.init.PayUser
import ctrip.android.pay.foundation.listener.LoadingProgressListener
import ctrip.android.pay.foundation.server.sotp.CtripPaySOTPClient
import ctrip.android.pay.foundation.server.sotp.PaySOTPCallback
import ctrip.android.pay.foundation.util.PayCommonUtil
import ctrip.android.pay.foundation.util.PayLogUtil
import ctrip.base.component.dialog.CtripDialogExchangeModel
import ctrip.base.component.dialog.CtripDialogType
import ctrip.base.component.dialog.CtripProcessDialogFragmentV2
import ctrip.business.BusinessRequestEntity
import ctrip.business.CtripBusinessBean
import ctrip.business.comm.SOTPClient
import ctrip.foundation.util.StringUtil
import ctrip.foundation.util.threadUtils.ThreadUtils

import java.lang.ref.WeakReference
import java.util.HashMap

/**
 * 任务request
 */
class SOTPCreator<T : CtripBusinessBean> private constructor() {

    /**
     * Passed unchanged to the request entity's setTimeoutInterval in create(); stays 0 unless
     * setTimeoutInterval is called.
     */
    private var timeoutInterval = 0
    private var costClass: Class<T>? = null
    private var requestBean: CtripBusinessBean? = null
    private var session: String = ""
    private var supportFragmentManager: FragmentManager? = null
    private var loadingText: String = ""
    private var cancelCallBack: ResultCallback<Void, Void>? = null
    private var loadingProgressListener: LoadingProgressListener? = null
    /**
     * Both callbacks start as non-null defaults, so create() can copy them without null checks
     * even if a setter is never called.
     */
    private var mainThreadCallBack: PaySOTPCallback<T> = PaySOTPCallback.NULL<T>().getNULL()
    private var subThreadCallBack: PaySOTPCallback<T> = PaySOTPCallback.NULL<T>().getNULL()

    companion object {
        // Shared by every creator and request, mapping a session to the token of its in-flight
        // request. Every read and write happens inside synchronized(serverMap).
        private val serverMap: HashMap<String, SOTPServer> = HashMap()

        // Each call returns a fresh creator. costClass later becomes the entity's responseClass
        // and the type passed to sendSOTPRequest.
        fun <T : CtripBusinessBean> getInstance(costClass: Class<T>): SOTPCreator<T> {
            AppMethodBeat.i(185898)
            val sotpCreator: SOTPCreator<T> = SOTPCreator()
            sotpCreator.costClass = costClass
            AppMethodBeat.o(185898)
            return sotpCreator
        }

        /**
         * 清除之前的数据
         */
        fun init() {
            AppMethodBeat.i(185902)
            // Clearing drops entries for requests still in flight without calling cancelRequest,
            // so those requests are not cancelled.
            synchronized(serverMap) {
                if (serverMap.isNotEmpty()) {
                    serverMap.clear()
                }
            }
            AppMethodBeat.o(185902)
        }

    }

    /**
     * The callback is held weakly, so a map entry does not keep it reachable; if it has been
     * collected, cancelRequest skips it.
     */
    data class SOTPServer(val token: String, val cancelCallBack: WeakReference<ResultCallback<Void, Void>>)

    /**
     * send() returns the request token, which may be empty; cancelRequest stops the request behind
     * a stored token.
     */
    interface SOTP {
        fun send(): String
        fun cancelRequest(server: SOTPServer)
    }


    fun setRequestBean(requestBean: CtripBusinessBean): SOTPCreator<T> {
        AppMethodBeat.i(186469)
        this.requestBean = requestBean
        AppMethodBeat.o(186469)
        return this
    }

    fun setMainThreadCallBack(mainThreadCallBack: PaySOTPCallback<T>): SOTPCreator<T> {
        AppMethodBeat.i(186487)
        this.mainThreadCallBack = mainThreadCallBack
        AppMethodBeat.o(186487)

        return this
    }


    fun setSubThreadCallBack(subThreadCallBack: PaySOTPCallback<T>): SOTPCreator<T> {
        AppMethodBeat.i(186493)
        this.subThreadCallBack = subThreadCallBack
        AppMethodBeat.o(186493)

        return this
    }

    fun cancelOtherSession(session: String): SOTPCreator<T> {
        AppMethodBeat.i(186531)
        // An empty or null session leaves the previous value, initially "", and an empty session
        // turns off cancelling other requests.
        if (!StringUtil.emptyOrNull(session)) {
            this.session = session
        }
        AppMethodBeat.o(186531)

        return this
    }

    fun setCancelCallBack(cancelCallBack: ResultCallback<Void, Void>?): SOTPCreator<T> {
        // Called on the UI thread when a later request with the same session cancels this one.
        this.cancelCallBack = cancelCallBack
        return this
    }

    /**
     * 传入了SupportFragmentManager就设置了默认菊花，不传则不会显示
     */
    fun setShowDefaultLoading(supportFragmentManager: FragmentManager?): SOTPCreator<T> {
        // With null, showProgress and dismissProgress of the built-in listener do nothing.
        this.supportFragmentManager = supportFragmentManager
        return this
    }

    fun setLoadingText(loadingText: String): SOTPCreator<T> {
        AppMethodBeat.i(186513)
        this.loadingText = loadingText
        AppMethodBeat.o(186513)

        return this
    }

    /**
     * 如果需要控制菊花涉及到UI的逻辑，可以传入此监听，不设置则仅显示简单dialog
     */
    fun setLoadingProgressListener(loadingProgressListener: LoadingProgressListener?): SOTPCreator<T> {
        this.loadingProgressListener = loadingProgressListener
        return this
    }

    /**
     * 设置超时时间
     */
    fun setTimeoutInterval(timeoutInterval: Int): SOTPCreator<T> {
        this.timeoutInterval = timeoutInterval
        return this
    }


    /**
     * @param isShortConn 是否使用短连接，默认false
     * */
    fun create(isShortConn: Boolean = false): SOTP {
        AppMethodBeat.i(186559)
        // create() takes a snapshot: setter calls on the creator afterwards do not change the
        // returned SOTP, and each call returns a new STOPImp.
        val sotp: SOTP = SOTPCreator.STOPImp<T>().apply {
            requestEntity = BusinessRequestEntity.getInstance()
            requestEntity.requestBean = this@SOTPCreator.requestBean
            requestEntity.isShortConn = isShortConn
            requestEntity.setTimeoutInterval(timeoutInterval)
            mainThreadCallBack = this@SOTPCreator.mainThreadCallBack
            subThreadCallBack = this@SOTPCreator.subThreadCallBack
            costClass = this@SOTPCreator.costClass

            session = this@SOTPCreator.session
            // The dialog is added and removed under progressTag, so a non-empty session ties it to
            // the session instead of the fixed default tag.
            if (!StringUtil.emptyOrNull(session)) {
                //如果传入了session，则使用session作为progress的tag
                progressTag = session
            }
            cancelCallBack = this@SOTPCreator.cancelCallBack
            loadingText = this@SOTPCreator.loadingText
            supportFragmentManager = this@SOTPCreator.supportFragmentManager
            // A supplied listener replaces the built-in dialog listener; without one, the built-in
            // show/dismiss pairing stays in use.
            this@SOTPCreator.loadingProgressListener?.let {
                loadingProgressListener = it
            }
        }
        AppMethodBeat.o(186559)
        return sotp

    }

    class STOPImp<T : CtripBusinessBean> : SOTP {
        var costClass: Class<T>? = null
        var requestEntity = BusinessRequestEntity.getInstance()
        var mainThreadCallBack: PaySOTPCallback<T> = PaySOTPCallback.NULL<T>().getNULL()
        var subThreadCallBack: PaySOTPCallback<T> = PaySOTPCallback.NULL<T>().getNULL()
        var session: String = ""//如果session不为空，用session取消上一个请求
        var supportFragmentManager: FragmentManager? = null
        var loadingText: String = ""
        var cancelCallBack: ResultCallback<Void, Void>? = null
        private var DEFAULT_PROGRESS_TAG = "SOTP_PROGRESS_DIALOG_TAG"
        var progressTag: String = DEFAULT_PROGRESS_TAG  //如果有取消请求功能，默认有了session就是session。
        /**
         * Set once a result arrives, so cancelOtherSession does not register a request that has
         * already finished.
         */
        private var callBacked = false

        /**
         * This object, not the caller's callback, is stored in serverMap. When a later request
         * cancels this one, it logs, then on the UI thread dismisses this request's dialog and
         * calls cancelCallBack if one was set.
         */
        var fakeCancelCallBack: ResultCallback<Void, Void> = object : ResultCallback<Void, Void> {
            override fun onResult(result: Result<Void?>?): Void? {
                AppMethodBeat.i(186019)
                PayLogUtil.payLogDevTrace("o_pay_user_cancel_request", "session$session")
                ThreadUtils.runOnUiThread {
                    AppMethodBeat.i(186030)
                    loadingProgressListener.dismissProgress()
                    cancelCallBack?.onResult(null)
                    AppMethodBeat.o(186030)
                }
                AppMethodBeat.o(186019)
                return null
            }
        }


        /**
         * Example: request A with session "s" is stored as s→a. Request B with the same session
         * gets token b; under the lock, the lookup finds A, cancelRequest cancels a and runs A's
         * cancel callback, and the map becomes s→b.
         */
        private fun cancelOtherSession(token: String) {
            AppMethodBeat.i(186420)
            synchronized(serverMap) {
                serverMap[session]?.apply { cancelRequest(this) }//不管取没取到都再放一下
                if (!callBacked) {
                    serverMap[session] = SOTPServer(token, WeakReference(fakeCancelCallBack))
                }
            }
            AppMethodBeat.o(186420)

        }

        /**
         * Cancels by token through SOTPClient first, then runs the weakly held callback if it is
         * still reachable.
         */
        override fun cancelRequest(server: SOTPServer) {
            AppMethodBeat.i(186426)
            SOTPClient.getInstance().cancelTask(server.token)
            server.cancelCallBack.get()?.onResult(null)
            AppMethodBeat.o(186426)

        }

        private fun removeCallBackedSession() {
            AppMethodBeat.i(186435)
            // Uses the same lock as cancelOtherSession, so setting the flag and removing the entry
            // cannot interleave with a registration.
            synchronized(serverMap) {
                callBacked = true
                serverMap.remove(session)
            }
            AppMethodBeat.o(186435)
        }

        /**
         * Passed to sendSOTPRequest in place of the caller's callback. The session entry is
         * removed first, so a later request with the same session does not cancel this finished
         * one, then the dialog is dismissed, then the result is forwarded.
         */
        val fakeMainThreadCallBack: PaySOTPCallback<T> = object : PaySOTPCallback<T> {
            override fun onFailed(error: SOTPClient.SOTPError?) {
                AppMethodBeat.i(186086)
                removeCallBackedSession()
                loadingProgressListener.dismissProgress()
                mainThreadCallBack.onFailed(error)
                AppMethodBeat.o(186086)

            }

            override fun onSucceed(response: T) {
                AppMethodBeat.i(186076)
                removeCallBackedSession()
                loadingProgressListener.dismissProgress()
                mainThreadCallBack.onSucceed(response)
                AppMethodBeat.o(186076)

            }

        }

        /**
         * 以显示消失配对，防止闪屏/上一个隐藏在这一个显示之前的竞态问题
         */
        var loadingProgressListener: LoadingProgressListener = object : LoadingProgressListener {

            // Pairing flags for this request's dialog; each starts false and is only ever set to
            // true.
            var showedProgress: Boolean = false
            var dissmissedProgress: Boolean = false

            // Logs when a dismiss arrives before any show, and records the dismiss so a show that
            // runs later is skipped.
            override fun dismissProgress() {
                AppMethodBeat.i(186149)
                supportFragmentManager?.apply {
                    // Both methods do nothing when the fragment manager is destroyed, so no
                    // transaction runs on it.
                    if (!isDestroyed) {
                        if (!showedProgress) {
                            PayLogUtil.payLogDevTrace("o_pay_sotp_even_no_show", "session$session")
                        }
                        dissmissedProgress = true
                        CtripFragmentExchangeController.removeFragment(this, progressTag)
                    }
                }
                AppMethodBeat.o(186149)

            }

            override fun showProgress() {
                AppMethodBeat.i(186165)
                supportFragmentManager?.apply {
                    if (!isDestroyed) {
                        // Example: send() posts showProgress to the UI thread; if the response's
                        // dismissProgress runs first, this flag is true and no dialog is added, so
                        // none is left open.
                        if (dissmissedProgress) {
                            PayLogUtil.payLogDevTrace("o_pay_sotp_even_dissmiss_first", "session$session")
                            AppMethodBeat.o(186165)

                            return
                        }
                        showedProgress = true
                        var bundle: Bundle = Bundle()
                        val mCtripDialogExchangeModelBuilder = CtripDialogExchangeModel.CtripDialogExchangeModelBuilder(CtripDialogType.PROGRESS, "")
                        mCtripDialogExchangeModelBuilder.setBussinessCancleable(false).setDialogContext(loadingText)
                        bundle.putSerializable("CtripHDBaseDialogFragment", mCtripDialogExchangeModelBuilder)
                        // The dialog class depends on CtripPayInit.isFastPay; both get the same
                        // bundle.
                        val processDialog = if (CtripPayInit.isFastPay) CtripProcessDialogFragmentV2.getInstance(bundle) else CtripProcessDialogFragmentV3.getInstance(bundle)
                        val ft = beginTransaction()
                        ft.add(processDialog, progressTag)//不管是哪个页面 只用session区分
                        // commitAllowingStateLoss lets the dialog be added after the activity
                        // state is saved without throwing.
                        ft.commitAllowingStateLoss()
                    }
                }
                AppMethodBeat.o(186165)

            }
        }

        override fun send(): String {
            AppMethodBeat.i(186414)

            // The dialog is posted to the UI thread, so send() can be called from any thread; the
            // pairing flags cover a show that runs after the result arrives.
            ThreadUtils.runOnUiThread(Runnable {
                AppMethodBeat.i(186190)
                loadingProgressListener.showProgress()
                AppMethodBeat.o(186190)

            })
            // Cookies are set only outside the host app. A blank payment uid is skipped, extension
            // entries with a null or blank key are skipped, and a null value becomes "".
            if (!CtripPayInit.isCtripAPP()) {
                PayCommonUtil.setCookie("payversion", CtripPayInit.INNER_VERSION)
                PayCommonUtil.setCookie("payuid", PayUser.getUserId())
                if (!PayUser.getPaymentUid().isBlank()) {
                    PayCommonUtil.setCookie("pay-c-uid", PayUser.getPaymentUid())
                }
                CtripPayInit.getCtripPayConfig()?.netWorkExtension?.apply {
                    for (item in this) {
                        if (!item.key.isNullOrBlank()) {
                            PayCommonUtil.setCookie(item.key ?: "", item.value ?: "")
                        }
                    }
                }
            }
            requestEntity.isProtocolBuffer = true
            requestEntity.isSupportExtention = true
            requestEntity.responseClass = costClass
            // The request goes out with the wrapper main-thread callback and the caller's
            // sub-thread callback unchanged.
            val asyncRequestToken: String = CtripPaySOTPClient.sendSOTPRequest(requestEntity, fakeMainThreadCallBack, subThreadCallBack, costClass)

            // A request is registered and can cancel an earlier one only when both its session and
            // the returned token are non-empty.
            if (!StringUtil.emptyOrNull(session) && !StringUtil.emptyOrNull(asyncRequestToken)) {
                cancelOtherSession(asyncRequestToken)
            }
            AppMethodBeat.o(186414)

            return asyncRequestToken
        }

    }

}
