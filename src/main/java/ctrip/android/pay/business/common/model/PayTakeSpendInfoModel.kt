/*
 * Holds take-spend fingerprint state: whether that payment uses fingerprint, and its
 * TouchPayInfoModel, which starts as a new instance.
 */
package ctrip.android.pay.business.common.model

import ctrip.android.pay.foundation.server.model.TouchPayInfoModel
import ctrip.business.ViewModel

class PayTakeSpendInfoModel : ViewModel() {
    // 掌上花支付是否走指纹
    var isTakeSpendUseFingerPay = false
    // 掌上花指纹支付model
    var takeSpendTouchPayInfoModel = TouchPayInfoModel()
}
