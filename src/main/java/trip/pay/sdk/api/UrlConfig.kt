/*
 * Holds the base URL for payment requests. Setting environment picks one of three fixed URLs into
 * baseUrl. Because baseUrl and params can also be assigned directly, whichever write to baseUrl
 * comes last wins.
 */
package trip.pay.sdk.api

import java.util.LinkedHashMap

object UrlConfig {
    const val ENV_PROD: Int = 0;
    const val ENV_UAT: Int = 1;
    const val ENV_QA: Int = 2;

    private const val QA_BASE_URL = "https://secure.fws.payments.example/restful/soa2/16805/";
    private const val UAT_BASE_URL = "https://secure.uat.payments.example/restful/soa2/16805/";
    private const val PROD_BASE_URL = "https://secure.payments.example/restful/soa2/16805/";

    var baseUrl: String = PROD_BASE_URL
        set(value) {
            field = value
        }

    var environment: Int = ENV_PROD
        set(value: Int) {
            when (value) {
                ENV_PROD -> baseUrl = PROD_BASE_URL
                ENV_UAT -> baseUrl = UAT_BASE_URL
                ENV_QA -> baseUrl = QA_BASE_URL
                else -> baseUrl = PROD_BASE_URL
            }
            // An unrecognised value such as 5 is stored unchanged, while baseUrl falls back to the
            // production URL.
            field = value
        }

    var params: Map<String, String> = LinkedHashMap()
        set(value) {
            field = value
        }
}
