package com.app.base.utils.permission.tip

/**
 * One line of the permission tip: which permission is asked for and what it is used for.
 */
class PermissionTipInfo(val type: PermissionType) {

    enum class PermissionType(val title: String, val desc: String) {
        CAMERA("相机权限", "用于扫码和拍摄证件照片"),
        RECORD_AUDIO("麦克风权限", "用于语音输入和录制视频"),
        CALL_PHONE("电话权限", "用于拨打客服电话"),
        CALENDAR("日历权限", "用于添加出行提醒到您的日历"),
        LOCATION("位置权限", "用于获取您所在城市，推荐附近的车站、机场和酒店"),
        STORAGE("存储权限", "用于保存和选择图片、文件"),
        DEVICE_INFO("设备信息权限", "用于识别设备，保障账号与交易安全")
    }
}
