package ctrip.android.pay.business.initpay

/**
 * What a fast pay is started with: the order JSON, the operation (pay, bind card, bind status),
 * who calls it, and the callback that hears the result.
 */
class FastPayEntryModel(
    val info: String,
    val operateCode: Int,
    val caller: Int,
    val callBack: IOnPayCallBack
)
