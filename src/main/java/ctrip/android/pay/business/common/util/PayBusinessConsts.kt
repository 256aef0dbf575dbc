/*
 * Names the integer result codes of a fast-pay submission as constants, so handling code can
 * compare against names instead of raw numbers. Keep marks the object so code shrinking leaves it
 * in place. The values are neither contiguous nor in declaration order, but each name has its own
 * distinct value.
 */
package ctrip.android.pay.business.common.util

import androidx.annotation.Keep

@Keep
object PayBusinessConsts {
    object FastPaySubmitResultCode {
        const val SUCCESS = 0

        const val FAILURE = 2

        const val PASSWORD_INCORRECT = 3

        const val ORDER_SUBMITTED = 4

        const val GIFT_CARD_AMOUNT_NOT_ENOUGH = 5

        const val CARD_AMOUNT_NOT_ENOUGH = 12

        const val PASSWORD_NOT_SETUP = 6

        /**
         * A separate success-named code, distinct from SUCCESS at 0.
         */
        const val SUCCESS13 = 13

        const val REAL_TIME_PAY_SUCCESS = 8

        /**
         * 指纹验签失败
         */
        const val FINGER_VERIFY_FAILURE = 9

        const val NEED_OPEN_WECHAT_WITHOUT_HOLD = 18
        const val NEED_OPEN_ALIPAY_WITHOUT_HOLD = 19
        /**
         * The _NEW variant has its own code, 67, apart from 19.
         */
        const val NEED_OPEN_ALIPAY_WITHOUT_HOLD_NEW = 67
        const val REBIND_OPEN_THIRDPAY_WITHOUT_HOLD = 52
        const val CARD_INFO_COMPLETE = 49
        /**
         * 需要风控验证
         */
        const val NEED_RISK_CONTROL = 16

        const val RISK_CONTROL_VERIFY_FAILURE = 17

        const val NEED_PASSWORD_SUBMIT = 20

        const val RISK_CONTROL_REFUSED = 21

        const val NEED_PASSWORD_SUBMIT_FAILURE = 22

        const val DISCOUNT_CANT_USE = 23

        const val PAYMENT_HAS_SUBMITTED = 24

        const val CARD_GOING_EXPIRE = 26

        const val GET_THIRDPAY_TOKEN = 42

        /**
         * 汇率确认
         */
        const val RATE_ALERT = 44

        /**
         * 人脸识别校验错误
         */
        const val FACE_VERIFY_ERROR = 48

        const val SHOW_ALERT_RC = 51

        const val FACE_VERIFY_RC = 41

        /**
         * 密码鉴权失败
         */
        const val PASSWORD_AUTH_ERROR = 61

        const val SHOW_ALERT_RC53 = 53
    }
}
