package ctrip.android.pay.business.bankcard.fragment

/**
 * Base of the half-screen pages where a bank card is entered; the half-screen util finds the one
 * showing by this type.
 */
abstract class PayCardHalfFragment : PayBaseCardHalfFragment()
