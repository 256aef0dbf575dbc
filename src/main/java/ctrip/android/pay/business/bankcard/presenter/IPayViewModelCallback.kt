package ctrip.android.pay.business.bankcard.presenter

import ctrip.business.ViewModel

/**
 * Builds the view model an input part of the bank card page is drawn from.
 */
interface IPayViewModelCallback {
    fun getViewModel(): ViewModel
}
