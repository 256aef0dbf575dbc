/*
 * Opens the welfare sheet for a gift response. Once the sheet reports the winning list, it is
 * replaced by the card dialog built from that list.
 */
package com.app.flight.dialog.base.luckgift

import android.content.Context
import com.app.flight.inland.model.FlightWelfareGiftResponse

object WelfareDialogs {
    /**
     * 显示福利中奖弹窗
     */
    fun showWelfareDialog(context: Context, response: FlightWelfareGiftResponse): Boolean {
        val sheet = LuckGiftDialog(context, 2131951856)
        sheet.bindWelfare(response)
        // 设置回调：显示中奖卡片弹窗
        sheet.listener = object : LuckGiftDialog.WinListCallback {
            override fun onWinListReady(list: List<FlightWelfareGiftResponse.WelfareModel>) {
                sheet.dismiss()
                showGiftCards(context, list)
            }
        }
        sheet.show()
        // Returns true in every case once show has been called.
        return true
    }

    fun showGiftCards(context: Context, list: List<FlightWelfareGiftResponse.WelfareModel>) {
        val giftDialog = LuckGiftShowDialog(context,2131951856)
        giftDialog.setWelfareList(list)
        giftDialog.show()
    }
}
