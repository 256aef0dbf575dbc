package ctrip.android.pay.business.verify.fingeridentify

import android.os.Handler

import ctrip.android.pay.business.common.model.PayUploadUserVerifyModel
import ctrip.android.pay.business.common.model.PayUserVerifyInfoModel

/**
 * Marks a payment's verification model as verified by fingerprint (or clears that mark). useType
 * picks the model: 1 gift card, 2 QR code, anything else the interface pay.
 */
object FingerInfoControl {

    @JvmStatic
    fun setFingerPayInfo(infoModel: PayUserVerifyInfoModel?, handler: Handler?, useType: Int) {
        verifyModel(infoModel, useType)?.isUseFingerPay = true
        handler?.sendEmptyMessage(useType)
    }

    @JvmStatic
    fun cleanFingerPayInfo(infoModel: PayUserVerifyInfoModel?, useType: Int) {
        verifyModel(infoModel, useType)?.isUseFingerPay = false
    }

    private fun verifyModel(infoModel: PayUserVerifyInfoModel?, useType: Int): PayUploadUserVerifyModel? = when (useType) {
        1 -> infoModel?.giftCardUserVerifyModel
        2 -> infoModel?.qrCodeUserVerifyModel
        else -> infoModel?.payUserVerifyModel
    }
}
