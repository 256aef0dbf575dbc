/*
 * Groups the keys of the cloud-controlled debug switches, together with the single check that
 * decides whether those switches may take effect.
 */
package ctrip.android.pay.business.constant

import ctrip.android.basebusiness.env.Env
import ctrip.android.pay.foundation.util.PaySPUtil

/**
 * 云控调试相关常量集合
 */
object PayTestConstant {
    const val abDebugOpen = "abDebugOpen"

    const val PayJeys = "PayJeys"
    const val FullPageShow = "FullPageShow"
    const val TopPageShow = "TopPageShow"
    const val HitDisountBankName = "HitDisountBankName"


    const val TripPointDialog = "TripPointDialog"
    const val TripPointStyle = "TripPointStyle"

    /**
     * 去钱包绑卡
     */
    const val goToWalletBindCard = "goToWalletBindCard"

    /**
     * 新借花对应字段常量
     */
    const val TakeSpendNew = "takeSpendNew"

    /**
     * 首页feds化
     */
    const val rapidHomeFragment = "rapidHomeFragment"
    const val frontHomeFragment = "frontHomeFragment"

    /**
     * 新老支付页是否打开新老切换开关
     */
    const val oldPayment = "old_payment"

    const val tripPay = "tripPay"

    /**
     * 仅在研发、uat、保障环境开启，云控调试开关才生效
     */
    fun isOpenCostumerTest(): Boolean {
        // True only when the environment is FAT, UAT or Baolei and the stored abDebugOpen flag
        // reads true. In any other environment the stored flag is ignored, and the comparison with
        // true treats any non-true value as off.
        if ((Env.isFAT() || Env.isUAT() || Env.isBaolei()) && PaySPUtil.getInfoInPaySP(abDebugOpen, false) == true) {
            return true
        } else {
            return false
        }
    }
}
