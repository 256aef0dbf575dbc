package ctrip.android.pay.foundation.http

import androidx.fragment.app.FragmentManager

import ctrip.android.pay.foundation.listener.LoadingProgressListener
import ctrip.android.pay.foundation.listener.RequestCancelListener

/**
 * One request to a pay service: the service (by name and number), the request body, the class the
 * answer is read into, and how loading is shown while it runs. Built with Builder.
 */
class PayRequest<Req, Resp> private constructor(builder: Builder<Req, Resp>) {
    val serviceCode: String = builder.serviceCode
    val serviceNumCode: String = builder.serviceNumCode
    val bodyData: Req? = builder.bodyData
    val responseClass: Class<Resp>? = builder.responseClass
    val needPayLoading: Boolean = builder.needPayLoading
    val payLoading: PayLoading? = builder.payLoading

    /**
     * How loading is shown: a loading dialog in the fragment manager (with its text, tag and style),
     * or the caller's own listener; cancelListener hears when a newer request replaces this one.
     */
    data class PayLoading(
        val fragmentManager: FragmentManager? = null,
        val loadingText: String? = null,
        val progressTag: String? = null,
        val loadingStyle: Int? = null,
        val loadingProgressListener: LoadingProgressListener? = null,
        val cancelListener: RequestCancelListener? = null
    )

    class Builder<Req, Resp> {
        internal var serviceCode: String = ""
        internal var serviceNumCode: String = ""
        internal var bodyData: Req? = null
        internal var responseClass: Class<Resp>? = null
        internal var needPayLoading: Boolean = true
        internal var payLoading: PayLoading? = null

        fun serviceCode(serviceCode: String): Builder<Req, Resp> = apply { this.serviceCode = serviceCode }

        fun serviceNumCode(serviceNumCode: String): Builder<Req, Resp> = apply { this.serviceNumCode = serviceNumCode }

        fun setBodyData(bodyData: Req?): Builder<Req, Resp> = apply { this.bodyData = bodyData }

        fun responseClass(responseClass: Class<Resp>): Builder<Req, Resp> = apply { this.responseClass = responseClass }

        fun needPayLoading(needPayLoading: Boolean): Builder<Req, Resp> = apply { this.needPayLoading = needPayLoading }

        fun setPayLoading(payLoading: PayLoading?): Builder<Req, Resp> = apply { this.payLoading = payLoading }

        fun build(): PayRequest<Req, Resp> = PayRequest(this)
    }
}
