/*
 * Holds the serializable member-benefit counts (how many are obtained and the total), plus the
 * text, icon and jump link for a button, as plain mutable fields.
 */
package com.app.train.main.model.personal

import com.meituan.robust.ChangeQuickRedirect
import java.io.Serializable

class MemberExpInfo : Serializable {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    // 全部会员权益已领取数
    var obtainedCount = 0

    // 全部会员权益总数
    var criticalCount = 0

    var ubtView: String? = null

    var ubtClick: String? = null

    // 按钮文案
    var buttonTitle: String? = null

    // 按钮图标
    var buttonIcon: String? = null

    // 按钮跳转链接
    var buttonJumpUrl: String? = null
}
