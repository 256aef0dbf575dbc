package ctrip.android.pay.foundation.provider.impl

import ctrip.android.pay.foundation.provider.IVerifyNetworkProvider

/**
 * The pay module's own verification sender, used when the host sets none.
 */
class PayVerifyNetworkImpl : IVerifyNetworkProvider
