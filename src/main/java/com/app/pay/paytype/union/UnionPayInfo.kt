/*
 * Serializable parameter holder, kept by @Keep, with nullable tn and mode "00".
 */
package com.app.pay.paytype.union

import androidx.annotation.Keep
import java.io.Serializable

/** union 支付参数  */
@Keep
class UnionPayInfo : Serializable {
    var tn: String? = null

    var mode = "00"
}
