package trip.pay.sdk.support

import android.util.Base64

/**
 * Base64 of the pay SDK's payloads (tokens, redirect data); accepts the URL-safe alphabet too.
 */
object Base64Codec {
    /** The bytes of the payload; an empty array for null, empty or malformed text. */
    @JvmStatic
    fun decode(payload: String?): ByteArray {
        if (payload.isNullOrEmpty()) return ByteArray(0)
        val text = payload.replace('-', '+').replace('_', '/')
        return try {
            Base64.decode(text, Base64.DEFAULT)
        } catch (e: IllegalArgumentException) {
            ByteArray(0)
        }
    }

    /** The bytes as Base64 text, on one line. */
    @JvmStatic
    fun encode(data: ByteArray): String = Base64.encodeToString(data, Base64.NO_WRAP)
}
