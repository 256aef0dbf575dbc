package com.app.common.order.dialog.manager

import android.app.AlertDialog
import android.content.Context
import org.json.JSONObject
import org.simple.eventbus.EventBus

/**
 * Offers the insurance of a trip card ("sale info") for an order and reports whether it was paid.
 * The offer arrives as JSON (title, content); an order number and an offer are both needed, else
 * nothing is shown and the callback hears false. Paying goes through the pay service, which here
 * answers "unpaid", so a pick to buy ends as not paid. Every outcome is also posted under
 * "SALEINFO_PAY_RESULT", which the order list listens to for a refresh.
 */
class SaleInfoPayManager private constructor() {

    companion object {
        @JvmField
        val instance = SaleInfoPayManager()

        const val PAY_RESULT_TAG = "SALEINFO_PAY_RESULT"
    }

    fun showTripCardInsuranceDialog(context: Context?, orderNumber: String?, saleInfo: String?, callback: ((Boolean) -> Unit)?) {
        show(context, orderNumber, saleInfo, "购买", callback)
    }

    /**
     * The second form of the offer: the same dialog with a pay-now button.
     */
    fun showTripCardInsuranceDialogV2(context: Context?, orderNumber: String?, saleInfo: String?, callback: ((Boolean) -> Unit)?) {
        show(context, orderNumber, saleInfo, "立即支付", callback)
    }

    private fun show(context: Context?, orderNumber: String?, saleInfo: String?, payText: String, callback: ((Boolean) -> Unit)?) {
        val offer = try {
            if (saleInfo.isNullOrEmpty()) null else JSONObject(saleInfo)
        } catch (e: Exception) {
            null
        }
        if (context == null || orderNumber.isNullOrEmpty() || offer == null) {
            report(false, callback)
            return
        }
        AlertDialog.Builder(context)
            .setTitle(offer.optString("title", "出行保障"))
            .setMessage(offer.optString("content"))
            .setPositiveButton(payText) { _, _ -> report(payOrder(orderNumber), callback) }
            .setNegativeButton("暂不需要") { _, _ -> report(false, callback) }
            .setOnCancelListener { report(false, callback) }
            .show()
    }

    /**
     * The pay service stands in as unpaid: no payment completes.
     */
    private fun payOrder(orderNumber: String): Boolean = false

    private fun report(paid: Boolean, callback: ((Boolean) -> Unit)?) {
        EventBus.getDefault().post(paid, PAY_RESULT_TAG)
        callback?.invoke(paid)
    }
}
