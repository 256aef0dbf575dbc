package ctrip.android.pay.foundation.server.model

import ctrip.business.ViewModel

/**
 * How the user was verified for a third-party payment.
 */
class UserAuthInfoModel : ViewModel()
