package com.app.base.share.umremain

/**
 * The platforms a share can go to.
 */
enum class SHARE_MEDIA {
    WEIXIN,
    WEIXIN_CIRCLE,
    QQ,
    QZONE,
    SINA,
    SMS,
    DOUYIN,
    KUAISHOU,
    XHS;

    companion object {
        /**
         * The platform named by a bridge call, matched on the enum name without regard to case;
         * null for an unknown name.
         */
        @JvmStatic
        fun convertToEmun(platform: String?): SHARE_MEDIA? =
            values().firstOrNull { it.name.equals(platform, ignoreCase = true) }
    }
}
