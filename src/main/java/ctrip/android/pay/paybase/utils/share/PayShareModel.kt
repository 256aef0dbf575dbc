package ctrip.android.pay.paybase.utils.share

/**
 * What one share shows: title, message, page link and image link.
 */
class PayShareModel(
    var shareTitle: String? = null,
    var shareMessage: String? = null,
    var shareWebpageUrl: String? = null,
    var shareImageUrl: String? = null
)
