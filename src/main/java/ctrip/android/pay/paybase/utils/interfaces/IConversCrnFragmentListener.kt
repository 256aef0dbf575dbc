package ctrip.android.pay.paybase.utils.interfaces

/**
 * CRN base fragment bridge that the app provides to the pay module.
 */
interface IConversCrnFragmentListener
