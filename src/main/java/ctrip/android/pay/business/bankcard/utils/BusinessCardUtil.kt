package ctrip.android.pay.business.bankcard.utils

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.widget.Toast
import ctrip.android.pay.foundation.util.PayLogUtil

object BusinessCardUtil {

    /**
     * A tap on a shown bank card (the account to transfer to): its number goes to the clipboard and the user is told.
     */
    @JvmStatic
    fun onCardClick(cardNumber: String?, activity: Activity?, payType: Int, orderId: Long, bankName: String?, holderName: String?, view: View?) {
        if (activity == null || cardNumber.isNullOrEmpty()) return
        val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager ?: return
        clipboard.setPrimaryClip(ClipData.newPlainText(bankName ?: "", cardNumber))
        Toast.makeText(activity, listOfNotNull(bankName, holderName, cardNumber).joinToString(" "), Toast.LENGTH_SHORT).show()
        PayLogUtil.payLogDevTrace("o_pay_card_number_copy", "payType:$payType orderId:$orderId")
    }
}
