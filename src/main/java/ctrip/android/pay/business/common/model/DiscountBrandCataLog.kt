/*
 * Integer codes for discount brand categories: the card, quick and third-party kinds take 1 to 4,
 * and take-spend takes 128.
 */
package ctrip.android.pay.business.common.model

object DiscountBrandCataLog {
    // 存储卡
    const val DISCOUNT_DEPOSIT_CARD = 1
    // 信用卡
    const val DISCOUNT_CREDIT_CARD = 2
    // 快捷
    const val DISCOUNT_BANK_CARD = 3
    //三方
    const val DISCOUNT_THRID = 4
    //掌上花
    const val  DISCOUNT_TAKE_SPEND = 128
}
