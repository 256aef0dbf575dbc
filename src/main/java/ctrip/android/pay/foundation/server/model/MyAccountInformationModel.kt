package ctrip.android.pay.foundation.server.model

import ctrip.business.ViewModel

/**
 * The user's pay account as a third-party payment reports it.
 */
class MyAccountInformationModel : ViewModel()
