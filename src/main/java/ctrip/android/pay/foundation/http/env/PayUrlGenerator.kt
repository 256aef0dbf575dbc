package ctrip.android.pay.foundation.http.env

/**
 * Gives the URL a pay service is called at.
 */
interface PayUrlGenerator {
    fun generate(serviceCode: String?): String
}
