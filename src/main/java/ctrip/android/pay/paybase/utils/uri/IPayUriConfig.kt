package ctrip.android.pay.paybase.utils.uri

import android.content.Context

import org.json.JSONObject

/**
 * How the pay module opens pages and answers H5 callers in the host app.
 */
interface IPayUriConfig {
    fun openUri(context: Context?, uri: String?): Boolean?

    fun openUri(activity: Context?, url: String?, title: String?, pageName: String?,
                isHideNavBar: Boolean?, isShowLoading: Boolean?, loadingTips: String?): Boolean?

    fun <T> callBackToH5(businessResultCode: PayBusinessResultCode?, outObj: JSONObject?, listener: T?)

    fun walletHybirdPath(): String?

    fun walletMoudleName(): String?

    fun initDefaultUriInterceptor(): PayUriInterceptor?
}
