/*
 * Holds the pay fields as nullable properties that are all null until set. @Keep keeps the class
 * and its members through code shrinking.
 */
package com.app.pay.paytype.cmb

import androidx.annotation.Keep
import java.io.Serializable

/** 招行一网通支付参数：由下单返回的 token 解析而来，交给 CMB SDK 发起请求 */
@Keep
class CMBPayInfo : Serializable {
    var appid: String? = null
    var h5Url: String? = null
    @get:JvmName("getCMBJumpUrl")
    var CMBJumpUrl: String? = null
    var method: String? = null
    var requestData: String? = null
}
