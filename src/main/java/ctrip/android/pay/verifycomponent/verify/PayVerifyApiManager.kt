/*
 * Nests AuthInfo, whose three string fields start empty until callers set them.
 */
package ctrip.android.pay.verifycomponent.verify

import ctrip.business.ViewModel

class PayVerifyApiManager {
    /**
     * api之间通信的数据模型
     */
    class AuthInfo : ViewModel() {
        var smsCode = ""
        var password = ""
        var phoneNo = ""
    }


}
