package ctrip.android.pay.facekit

/**
 * What a face check is started with: who asks (source, productNo, order ids), the SDK token and
 * actions, and how the returned images are compressed.
 */
class LivenessModel {
    var platform: String = ""
    var source: String = ""
    var productNo: String = ""
    var orderID: Long = 0
    var requestID: String = ""
    var businessType: Int = 0
    var payToken: String = ""
    var nonce: String? = null
    var token: String? = null
    var step: String = ""
    var ext: String = ""
    var skipVerify: String = ""
    var hideTips: Boolean = false
    var faceToken: String? = null
    var faceData: String? = null
    var compressWidth: Int = 0
    var compressHeight: Int = 0
}
