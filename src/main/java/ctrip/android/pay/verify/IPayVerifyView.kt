package ctrip.android.pay.verify

/**
 * The page a payment verification runs on; T is what the verification hands back to it.
 */
interface IPayVerifyView<T>
