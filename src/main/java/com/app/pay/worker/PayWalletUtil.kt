/*
 * Wallet helpers that format an amount and open one of two wallet router URIs.
 */
package com.app.pay.worker

import android.content.Context
import com.app.base.login.ZTLoginManager
import com.app.base.router.ZTRouter
import ctrip.android.basebusiness.db.CTStorage
import java.math.BigDecimal

object PayWalletUtil {
    @JvmStatic
    fun formatAmount(decimal: BigDecimal?): String {
        // Truncates toward zero to two places, so 12.349 gives "12.34" and -1.239 gives "-1.23";
        // null gives "0".
        return decimal?.setScale(2, BigDecimal.ROUND_DOWN)?.toString() ?: "0"
    }

    @JvmStatic
    fun openPasswordPage(context: Context) {
        val mobile = CTStorage.getInstance().get("wallet", "safe_token", "")
        val user = ZTLoginManager.getUser()
        val phoneNumber = user?.phoneNumber
        // Takes the first URI only when the user's phone number equals the stored value; a null
        // user or phone number takes the second.
        val mobileNo = if (phoneNumber != null && phoneNumber == mobile) {
            "/rn_wallet/_crn_config?CRNModuleName=Wallet&initialPage=SetPayPassword&CRNType=1&eventName=ZTPayModifyPasswordEventKey&from=ZTPayCenter&status=6&scene=1"
        } else {
            "/rn_wallet/_crn_config?CRNModuleName=Wallet&initialPage=SafetyVerification&CRNType=1&eventName=ZTPayModifyPasswordEventKey&from=ZTPayCenter&status=6&scene=1"
        }
        ZTRouter.openURI(context, mobileNo)
    }
}
