/*
 * Pairs a PassportInformationModel with an isUseFingerPay flag that defaults to false, so
 * fingerprint stays off until set.
 */
package ctrip.android.pay.business.common.model

import ctrip.android.pay.foundation.server.model.PassportInformationModel
import ctrip.business.ViewModel

class PayUploadUserVerifyModel:ViewModel() {
    /**
     * PassportInformationModel
     */
    var passportInformationModel = PassportInformationModel()

    /**
     * 是否走指纹
     */
    var isUseFingerPay:Boolean = false
}
