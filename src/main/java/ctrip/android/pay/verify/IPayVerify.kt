package ctrip.android.pay.verify

/**
 * One way of verifying a payment (password, fingerprint, 3DS ...); the callback runs once the
 * verification is done.
 */
interface IPayVerify {
    fun verify(callback: () -> Unit)
}
