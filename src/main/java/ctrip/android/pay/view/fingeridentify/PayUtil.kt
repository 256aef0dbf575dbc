package ctrip.android.pay.view.fingeridentify

/**
 * Phone display for the verification pages. An empty code, "86" or "+86" shows the number alone;
 * any other code gets a "+" unless it has one, then two spaces, e.g. "44" gives "+44  12345".
 */
object PayUtil {
    @JvmStatic
    fun showCountryCodeAndPhone(countryCode: String?, phoneNO: String?): String {
        val phone = phoneNO ?: ""
        if (countryCode.isNullOrEmpty() || countryCode == "86" || countryCode == "+86") {
            return phone
        }
        val prefix = if (countryCode.contains("+")) countryCode else "+$countryCode"
        return "$prefix  $phone"
    }
}
