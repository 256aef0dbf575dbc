/*
 * Groups fingerprint data by payment path: gift card, interface payment and QR-code payment each
 * get their own PayUploadUserVerifyModel instance, while account and take-spend data use dedicated
 * models.
 */
package ctrip.android.pay.business.common.model

import ctrip.business.ViewModel

class PayUserVerifyInfoModel : ViewModel() {
    // 礼品卡支付的指纹信息
    var giftCardUserVerifyModel = PayUploadUserVerifyModel()
    //接口支付(现在支付) 的指纹信息
    var payUserVerifyModel = PayUploadUserVerifyModel()
    //现在支付的指纹数据 收银台数据的
    var payAccountInfoModel = PayAccountInfoModel()
    //掌上花支付的指纹信息
    var payTakeSpendInfoModel = PayTakeSpendInfoModel()
    //扫码付使用指纹或面容支付
    var qrCodeUserVerifyModel = PayUploadUserVerifyModel()

}
