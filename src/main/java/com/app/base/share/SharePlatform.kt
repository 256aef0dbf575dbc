package com.app.base.share

import ctrip.business.share.CTShare.CTShareType

/**
 * The platforms the share board offers; mName is the name shown to the user.
 */
enum class SharePlatform(val mName: String) {
    WEIXIN("微信"),
    WEIXIN_CIRCLE("朋友圈"),
    QQ("QQ"),
    QZONE("QQ空间"),
    WEIBO("微博"),
    SMS("短信"),
    EMAIL("邮件"),
    COPY("复制链接"),
    OSMORE("更多"),
    DOUYIN("抖音"),
    KUAISHOU("快手"),
    XHS("小红书"),
    TEST("测试");

    /**
     * The share type of the older share entry point; platforms it does not know give
     * CTShareTypeNone.
     */
    fun toCTShareType(): CTShareType {
        return when (this) {
            WEIXIN -> CTShareType.CTShareTypeWeixinFriend
            WEIXIN_CIRCLE -> CTShareType.CTShareTypeWeixinCircle
            QQ -> CTShareType.CTShareTypeQQ
            QZONE -> CTShareType.CTShareTypeQQZone
            WEIBO -> CTShareType.CTShareTypeSinaWeibo
            else -> CTShareType.CTShareTypeNone
        }
    }
}
