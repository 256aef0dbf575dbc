package ctrip.android.pay.verifycomponent.model

import java.io.Serializable

/**
 * What the pay service offers when a verification cannot go on (e.g. the password is locked or
 * forgotten): a heading, a detail text and the other ways to verify.
 */
class PayVerifyDataModel : Serializable {
    var degradeVerifyDesc: String? = null
    var degradeVerifyDetail: String? = null
    var degradeVerifyItems: ArrayList<DegradeVerifyItemsModel>? = null

    /** One other way to verify: its type (-1 marks cancel / forgot password) and the text shown. */
    class DegradeVerifyItemsModel : Serializable {
        var verifyType: Int = 0
        var desc: String? = null
    }
}
