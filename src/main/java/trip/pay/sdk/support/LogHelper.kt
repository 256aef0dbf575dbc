package trip.pay.sdk.support

/**
 * Debug log of the pay SDK's pages.
 */
object LogHelper {
    @JvmStatic
    fun log(tag: String?, msg: String?) {
        Logger2.debug(if (tag.isNullOrEmpty()) "trippay" else tag, msg)
    }
}
