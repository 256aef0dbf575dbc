package ctrip.android.pay.paybase.utils.hybrid.interfaces

/**
 * Waits, under "wallet_order_deduction" in PayCQIManager, for the result of binding a card for the
 * wallet's order deduction: the event type, its state and the new card's record id.
 */
interface IPayWalletOrderDeductionBindCard : IPayCQInterface {
    fun bindCardResult(type: String?, state: String?, cardRecordID: String?)
}
