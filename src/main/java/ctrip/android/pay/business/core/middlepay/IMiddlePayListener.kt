package ctrip.android.pay.business.core.middlepay

/**
 * Answer of the middle-page 102 request: the link to open and whether it came from the service.
 */
interface IMiddlePayListener {
    fun callBack(link: String?, success: Boolean?)
}
