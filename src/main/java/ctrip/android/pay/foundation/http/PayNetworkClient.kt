/*
 * Each request is kept in onRoad under its service code until an answer arrives, with the loading
 * dialog shown and hidden around it. A callback goes on only if the entry it registered is still
 * in onRoad, so the atomic remove decides which request gets an answer. showLoading and
 * dismissLoading post their work to the UI thread. They act only when the request asks for loading
 * and carries a PayLoading.
 */
package ctrip.android.pay.foundation.http

import android.os.Bundle

import ctrip.android.basebusiness.fragment.CtripFragmentExchangeController
import ctrip.android.httpv2.CTHTTPCallback
import ctrip.android.httpv2.CTHTTPClient
import ctrip.android.httpv2.CTHTTPError
import ctrip.android.httpv2.CTHTTPRequest
import ctrip.android.httpv2.CTHTTPResponse
import ctrip.android.pay.foundation.fragment.CtripProcessDialogFragmentV3
import ctrip.android.pay.foundation.http.model.PayHttpBaseResponse
import ctrip.base.component.dialog.CtripDialogExchangeModel
import ctrip.base.component.dialog.CtripDialogType
import ctrip.foundation.util.threadUtils.ThreadUtils

import java.util.concurrent.ConcurrentHashMap

/**
 * Sends pay requests over HTTP to the pay gateway. Each answer goes first to the sub-thread
 * callback, on the network thread, then to the main callback on the UI thread. A new request for a
 * service replaces one still running for the same service: the older one is cancelled, its cancel
 * listener told, and its callbacks get nothing.
 */
object PayNetworkClient {
    /**
     * serviceNumCode is appended as it is, so "12345" gives a path ending in serviceCode=12345;
     * nothing escapes it.
     */
    private const val GATEWAY_PATH = "restful/soa2/20553/serviceDo?serviceCode="
    private const val DEFAULT_PROGRESS_TAG = "PAY_HTTP_PROGRESS_DIALOG_TAG"

    /**
     * Keyed by serviceCode, the name and not the number, so at most one request per service is
     * live. The stored pair lets a callback check that it is still that live request.
     */
    private val onRoad = ConcurrentHashMap<String, Pair<CTHTTPRequest<*>, PayRequest<*, *>>>()

    @JvmStatic
    @JvmOverloads
    fun <Req, Resp> sendRequest(request: PayRequest<Req, Resp>, mainCallback: PayHttpCallback<Resp>?, subCallback: PayHttpCallback<Resp>? = null) {
        // Turning off main-thread callbacks makes onResponse and onError run off the UI thread.
        // That is why subCallback is called directly and mainCallback is posted.
        val httpRequest = CTHTTPRequest.buildHTTPRequest(GATEWAY_PATH + request.serviceNumCode, request.bodyData, request.responseClass)
                .setCallbackToMainThread(false)
        // put returns the pair already held for this service, if any. That request is cancelled,
        // its dialog removed and its cancel listener told on the UI thread. Its own callbacks then
        // find their pair gone and return.
        onRoad.put(request.serviceCode, Pair(httpRequest, request))?.let { (older, olderRequest) ->
            CTHTTPClient.getInstance().cancelRequest(older)
            dismissLoading(olderRequest)
            olderRequest.payLoading?.cancelListener?.let { ThreadUtils.runOnUiThread { it.cancelProgress() } }
        }
        // This is posted after the older request's dismissal, so when both use the same tag the
        // old dialog is removed before the new one is added.
        showLoading(request)
        CTHTTPClient.getInstance().sendRequest(httpRequest, object : CTHTTPCallback<Resp> {
            override fun onResponse(response: CTHTTPResponse<Resp>?) {
                // remove(key, value) succeeds only while the mapping still equals this pair. A
                // replaced or already answered request returns here without calling back.
                if (!onRoad.remove(request.serviceCode, Pair(httpRequest, request))) {
                    return
                }
                // originData is set on the bean only when the response type extends
                // PayHttpBaseResponse; other types pass through untouched.
                val bean = response?.responseBean
                (bean as? PayHttpBaseResponse)?.originData = response?.originData
                // subCallback runs first, still on the network thread, before the dialog is
                // dismissed and mainCallback is posted.
                subCallback?.onSucceed(bean)
                ThreadUtils.runOnUiThread {
                    dismissLoading(request)
                    mainCallback?.onSucceed(bean)
                }
            }

            override fun onError(error: CTHTTPError<*>?) {
                if (!onRoad.remove(request.serviceCode, Pair(httpRequest, request))) {
                    return
                }
                // Failures take the same order as successes: subCallback first, then dismissal and
                // mainCallback on the UI thread.
                subCallback?.onFailed(error)
                ThreadUtils.runOnUiThread {
                    dismissLoading(request)
                    mainCallback?.onFailed(error)
                }
            }
        })
    }

    private fun showLoading(request: PayRequest<*, *>) {
        // needPayLoading defaults to true in the Builder, but without a payLoading nothing is
        // shown.
        if (!request.needPayLoading) {
            return
        }
        val loading = request.payLoading ?: return
        ThreadUtils.runOnUiThread {
            // The caller's listener is told even when no fragment manager is given, so it can show
            // its own indicator.
            loading.loadingProgressListener?.showProgress()
            val manager = loading.fragmentManager
            // A destroyed manager can take no transactions, so the dialog is skipped.
            if (manager != null && !manager.isDestroyed) {
                // The user cannot cancel this progress dialog, and a null loadingText shows empty
                // text.
                val builder = CtripDialogExchangeModel.CtripDialogExchangeModelBuilder(CtripDialogType.PROGRESS, "")
                        .setBussinessCancleable(false)
                        .setDialogContext(loading.loadingText ?: "")
                val bundle = Bundle()
                bundle.putSerializable("CtripHDBaseDialogFragment", builder)
                // commitAllowingStateLoss adds the dialog even after the activity has saved its
                // state. The tag, DEFAULT_PROGRESS_TAG unless one is given, is what dismissLoading
                // removes by.
                manager.beginTransaction()
                        .add(CtripProcessDialogFragmentV3.getInstance(bundle), loading.progressTag ?: DEFAULT_PROGRESS_TAG)
                        .commitAllowingStateLoss()
            }
        }
    }

    private fun dismissLoading(request: PayRequest<*, *>) {
        if (!request.needPayLoading) {
            return
        }
        val loading = request.payLoading ?: return
        ThreadUtils.runOnUiThread {
            loading.loadingProgressListener?.dismissProgress()
            val manager = loading.fragmentManager
            if (manager != null && !manager.isDestroyed) {
                // The fragment is removed by the same tag showLoading used, so requests sharing a
                // tag share one dialog slot.
                CtripFragmentExchangeController.removeFragment(manager, loading.progressTag ?: DEFAULT_PROGRESS_TAG)
            }
        }
    }
}
