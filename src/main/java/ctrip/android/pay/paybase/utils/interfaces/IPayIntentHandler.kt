package ctrip.android.pay.paybase.utils.interfaces

/**
 * Intent handler the app provides to the pay module.
 */
interface IPayIntentHandler
