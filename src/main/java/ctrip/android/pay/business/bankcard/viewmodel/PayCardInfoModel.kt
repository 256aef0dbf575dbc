package ctrip.android.pay.business.bankcard.viewmodel

import ctrip.android.pay.foundation.server.enumModel.PaymentCardTypeCategoryEnum

/**
 * The card being typed in: its bank, number, category and the holder the server already knows.
 */
class PayCardInfoModel {
    var isNewCard: Boolean = true
    var bankcode: String = ""
    var authenticationUser: AuthenticationUser? = null
    var isUserInfoSaved: Boolean = false
    var phoneRegularExpression: String = ""
    var cardNameModel: CardNameModel = CardNameModel()
    var cardTypeCategory: PaymentCardTypeCategoryEnum? = null

    class AuthenticationUser {
        @JvmField
        var authenticationName: String = ""
        @JvmField
        var idNum: String = ""
    }

    class CardNameModel {
        var bankCardNO: String = ""
    }
}
