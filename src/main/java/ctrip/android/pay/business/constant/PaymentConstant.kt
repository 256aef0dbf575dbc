/*
 * Collects payment constants: parameter keys and button states in the companion, plus nested
 * objects for brand codes, UI display modes, the scene the card page opens from, the backend
 * success code and client config key names. All values are plain strings or ints, so matching on
 * them is by exact value, and string matches are case-sensitive.
 */
package ctrip.android.pay.business.constant

class PaymentConstant {
    companion object {
        const val KEY_BACK_TO_WALLET = "backToWallet"
        const val KEY_MY_ACCOUNT = "accountinfo"
        const val KEY_RESTRICT_BIT = "restrict_bit"
        const val KEY_SELECTED_INSTALLMENT_NUMBER = "SelectedInstallmentNumber"
        const val KEY_SUPPORT_INSTALLMENT = "SupportInstallment"
        const val KEY_BUSINESS_PARTICIPATE_DISC_AMOUNT = "participateDiscAmount"
        const val KEY_CLOSE_PAY_CONFIRM = "closePayConfirm"
        const val KEY_DISCOUNT_ID_LIST = "discount_id_list"
        const val KEY_BUSINESS_PAY_COUPON_ID = "couponID"
        const val KEY_BUSINESS_PAY_GOODS_TAG = "goodstag"
        const val KEY_BUSINESS_PAY_ONLINE_HELP_URL = "onlineHelpURL"
        /**
         * Three distinct button states, normal, pay and pay-loading; any code that compares
         * against these relies on 0, 1 and 2 staying unique.
         */
        const val BUTTON_TYPE_NORMAL = 0
        const val BUTTON_TYPE_PAY = 1
        const val BUTTON_TYPE_PAY_LOADING = 2
    }

    /**
     * Brand codes are case-sensitive strings. The scan-code variants add an OGP_ prefix to the
     * base name, as in WechatScanCode versus OGP_WechatScanCode.
     */
    object PaymentBrand {
        // 现金支付
        const val BRAND_CASH = "Cash"
        // 支付宝支付
        const val BRAND_ALIPAY = "EB_MobileAlipay"
        // 微信支付
        const val BRAND_WECHAT_PAY = "WechatScanCode"

        // 华为支付
        const val BRAND_HUAWEI_PAY = "HuaweiPay"

        // 云闪付
        const val BRAND_UNION_QUICK_PASS = "QuickPass"

        // 微信扫码支付
        const val BRAND_OGP_WECHAT_PAY = "OGP_WechatScanCode"

        // 支付宝扫码支付
        const val BRAND_OGP_ALIPAY = "OGP_Alipay"

        // 百度支付
        const val BRAND_BAIDU_PAY = "BDPAY"

        // QQ 钱包支付
        const val BRAND_QQ_PAY = "QQPAY"

        // 小米支付
        const val BRAND_MI_PAY = "MiPay"

        // 三星支付
        const val BRAND_SAMSUNG_PAY = "SXPAY"

        // 建行支付
        const val BRAND_CCB_MOBILE_PAY = "EB_CCB"

        // 借花支付
        const val BRAND_TAKE_SPEND = "LoanPay"

        // 大额汇款
        const val BRAND_LARGE_REMITTANCE = "LargeRemittance"

        // 信用担保
        const val BRAND_GUARANTEE = "CreditsGuarantee"

    }

    /**
     * Each UI type value is identical to its constant's name.
     */
    object PaymentUiType {

        /**
         * 全页面模式
         */
        const val FULL_PAGE = "FULL_PAGE"

        /**
         * 半屏模式
         */
        const val HALF_SCREEN = "HALF_SCREEN"

        /**
         * 覆盖模式
         */
        const val OVERLAY = "OVERLAY"
    }

    /**
     * Scene values are the ints 1 to 3, one for each entry point into the card page, so 0 matches
     * none of them.
     */
    object PaymentCardPageScene {
        // 从首页支付页来的
        const val FROM_HOME_PAGE = 1

        // 从支付方式列表页打开
        const val FROM_SELECT_PAYTYPE_PAGE = 2

        // 从优惠券列表来的
        const val FROM_DISCOUNT_PAGE = 3
    }

    /**
     * 支付接口前后端交互时，前端请求返回的业务状态码
     */
    object PayHttpResult {
        /**
         * 业务成功
         */
        const val BUSINESS_SUCCEED = 100000
    }

    /**
     * 客户端配置
     */
    object MobileConfig {

        /**
         * 客户端使用的category
         */
        const val MOBILE_CONFIG_CATEGORY_PAT = "PayIndex"

        /**
         * 是否收集B信息
         */
        const val COLLECT_B_INFO = "isCollectBInfo"

        /**
         * 是否使用旧的密码控件
         */
        const val COLLECT_PASSWORD_IS_NEW = "isOldPassword"

        /**
         * 密码控件是否支持HTTP请求
         */
        const val COLLECT_PASSWORD_IS_HTTP = "isPasswordHTTP"
    }
}
