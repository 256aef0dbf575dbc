/*
 * Builds the URL for the password-setting service, picking the production or test gateway by
 * Env.isProductEnv(). The query carries the constructor's serviceNumCode, not generate's
 * serviceCode argument.
 */
package ctrip.android.pay.verifycomponent.setpassword

import ctrip.android.basebusiness.env.Env
import ctrip.android.pay.foundation.http.env.PayUrlGenerator

class PaySetPwdUrlGenerator(private val serviceNumCode: String?) : PayUrlGenerator {

    override fun generate(serviceCode: String?): String = if (Env.isProductEnv()) {
        "https://gateway.secure.example/restful/soa2/20553/serviceDo?serviceCode=$serviceNumCode"
    } else {
        "https://gateway.test.example/restful/soa2/20553/serviceDo?serviceCode=$serviceNumCode"
    }
}
