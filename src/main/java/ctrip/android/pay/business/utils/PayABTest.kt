package ctrip.android.pay.business.utils

/**
 * Pay experiments. No experiment service answers here, so every user stays in the default (A) group.
 */
object PayABTest {

    @JvmStatic
    fun isHitDisountBankNameB(): Boolean = false
}
