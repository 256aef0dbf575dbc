/*
 * Carries a PayDeviceInformationModel plus the mKeyGUID string, which starts empty, in a
 * ViewModel.
 */
package ctrip.android.pay.business.common.model

import ctrip.android.pay.foundation.server.model.PayDeviceInformationModel
import ctrip.business.ViewModel

class CtripPaymentDeviceInfosModel : ViewModel() {
    // 设备信息
    var mPayDeviceInformationModel = PayDeviceInformationModel()
    var mKeyGUID = ""
}
