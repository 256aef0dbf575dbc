package com.app.base.utils.app

/**
 * The launcher icons the app can show. target is the launcher component of the icon; the member
 * icons are activity-aliases named after the main page.
 */
enum class AppIcon(val target: String) {
    DEFAULT("com.app.main.entrance.MainActivity"),
    VIP30("com.app.main.entrance.MainActivityVip30"),
    VIP40("com.app.main.entrance.MainActivityVip40");

    companion object {
        /** The icon for a member: grade 30 and 40 paying members get their own; everyone else the default. */
        @JvmStatic
        fun from(vipGrade: Int, isRmbViper: Boolean): AppIcon {
            if (!isRmbViper) return DEFAULT
            return when (vipGrade) {
                40 -> VIP40
                30 -> VIP30
                else -> DEFAULT
            }
        }
    }
}
