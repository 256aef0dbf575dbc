/*
 * Routes pay-module navigation and H5 result callbacks through the shared router and hybrid
 * components. Both openUri overloads delegate to CTRouter. callBackToH5 logs a trace of what it
 * received and then sends the result to whichever listener type it recognises, converting the pay
 * result code to the H5 enum through convertResult when needed. The remaining methods supply the
 * wallet module name, its hybrid path and no default URI interceptor.
 */
package ctrip.android.pay.common.remote

import android.content.Context

import com.tencent.matrix.trace.core.AppMethodBeat

import ctrip.android.pay.paybase.utils.uri.PayBusinessResultCode
import ctrip.android.pay.paybase.utils.uri.PayBusinessResultListener
import ctrip.android.pay.paybase.utils.uri.PayUriConfig
import ctrip.android.pay.paybase.utils.uri.PayUriInterceptor
import ctrip.android.view.h5.plugin.H5BusinessJob
import ctrip.android.view.h5.url.H5URL
import ctrip.foundation.crouter.CTRouter
import ctrip.foundation.util.UBTLogUtil

import org.json.JSONObject

class PayUriImpl : PayUriConfig {

    /**
     * 将支付结果码转换为H5结果码
     */
    private val convertResult = { businessResultCode: PayBusinessResultCode? ->
        when (businessResultCode) {
            // Only these three codes are mapped. Any other value, including null, gives null, and
            // the H5 listener then receives that null.
            PayBusinessResultCode.BusinessResultCode_Sucess -> {
                H5BusinessJob.eBusinessResultCode.BusinessResultCode_Sucess
            }
            PayBusinessResultCode.BusinessResultCode_Faild -> {
                H5BusinessJob.eBusinessResultCode.BusinessResultCode_Faild
            }
            PayBusinessResultCode.BusinessResultCode_BusinessCode_Not_Exist -> {
                H5BusinessJob.eBusinessResultCode.BusinessResultCode_BusinessCode_Not_Exist
            }
            else -> {
                null
            }
        }
    }

    override fun openUri(context: Context?, uri: String?): Boolean? {
        AppMethodBeat.i(173187)
        val result = CTRouter.openUri(context, uri)
        AppMethodBeat.o(173187)
        return result
    }


    override fun openUri(activity: Context?, url: String?, title: String?,
        pageName: String?, isHideNavBar: Boolean?, isShowLoading: Boolean?, loadingTips: String?): Boolean? {
        AppMethodBeat.i(173200)
        // pageName and loadingTips are not forwarded, and empty strings are passed in their place.
        // A null isHideNavBar becomes false and a null isShowLoading becomes true.
        val result = CTRouter.openUri(activity, url, title, "", isHideNavBar
                ?: false, isShowLoading ?: true, "")
        AppMethodBeat.o(173200)
        return result
    }


    override fun <T> callBackToH5(businessResultCode: PayBusinessResultCode?, outObj: JSONObject?, listener: T?) {
        AppMethodBeat.i(173213)
        // Without a listener nothing is delivered, and only a trace records that the call
        // happened.
        if (listener == null) {
            UBTLogUtil.logDevTrace("o_pay_callback_to_h5", mutableMapOf(Pair("result", "listener is null")))
            AppMethodBeat.o(173213)
            return
        }
        // hasResult is false for a null object and for an empty object that serialises as "{}".
        val hasResult = outObj != null && outObj?.toString() != "{}"
        var resultCode: String? = null
        if (outObj != null) {
            try {
                // JSONObject.getString throws when the key is missing, so resultCode stays null.
                // It is used only in the trace below.
                resultCode = outObj.getString("resultCode")
            } catch (e: Exception) {
                // do nothing
            }
        }
        val listener2 = listener is PayBusinessResultListener
        UBTLogUtil.logDevTrace("o_pay_callback_to_h5_result", mutableMapOf(Pair("hasResult", hasResult), Pair("resultCode", resultCode), Pair("type", listener2)))

        // A null code is treated as success, so a listener always receives a non-null pay code,
        // and an H5 listener receives BusinessResultCode_Sucess.
        val finalResultCode = businessResultCode
                ?: PayBusinessResultCode.BusinessResultCode_Sucess

        // The H5 listener type is checked first, so a listener that implements both interfaces
        // only gets the H5 call. A listener of neither type gets nothing, and the trace logs its
        // type as false.
        if (listener is H5BusinessJob.BusinessResultListener) {
            listener.businessResult(convertResult(finalResultCode), outObj, "")
        } else if (listener2) {
            (listener as PayBusinessResultListener).businessResult(finalResultCode, outObj, "")
        }
        AppMethodBeat.o(173213)
    }

    //钱包的h5路径，请参考H5URL.getHybridModuleURL 方法
    override fun walletHybirdPath(): String? {
        AppMethodBeat.i(173226)
        // Uses the same "wallet" module name that walletMoudleName returns.
        val hybridModuleURL = H5URL.getHybridModuleURL("wallet")
        AppMethodBeat.o(173226)
        return hybridModuleURL
    }

    override fun walletMoudleName(): String? {
        return "wallet"
    }

    override fun initDefaultUriInterceptor(): PayUriInterceptor? {
        // Returning null means no default URI interceptor is installed.
        return null
    }
}
