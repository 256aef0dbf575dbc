/*
 * Holds the result codes that mark face recognition as succeeded or cancelled.
 */
package ctrip.android.pay.facekit

object LivenessConstants {
    //人脸识别成功的标识
    const val SUCCESS = "000000"
    //人脸识别取消的标识
    const val CANCEL = "8"
}
