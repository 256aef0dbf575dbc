package ctrip.android.pay.paybase.utils.uri

/**
 * Result codes the pay module reports back to an H5 page.
 */
enum class PayBusinessResultCode {
    BusinessResultCode_Sucess,
    BusinessResultCode_Faild,
    BusinessResultCode_BusinessCode_Not_Exist
}
