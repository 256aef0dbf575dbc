package ctrip.android.pay.facekit

/**
 * Why a face check did not start or finish, as returnCode and returnMessage.
 */
enum class LivenessError(val errorcode: String, val errorMsg: String) {
    INNER_ERROR("9", "人脸识别内部错误"),
    SOURCE_ERROR("10", "source不能为空"),
    PRODUCTNO_ERROR("11", "productNo不能为空"),
    STEP_ERROR("12", "step不能为空"),
    TOKEN_ERROR("13", "获取人脸识别token失败")
}
