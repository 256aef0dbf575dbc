package ctrip.android.pay.foundation.server.service

import ctrip.business.CtripBusinessBean

/**
 * Asks for the banks and card deduction ways the pay service offers.
 */
class BankDataSearchRequest : CtripBusinessBean()
