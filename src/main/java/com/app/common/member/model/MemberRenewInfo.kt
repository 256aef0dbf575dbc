package com.app.common.member.model

import java.io.Serializable

/**
 * The VIP renewal reminder: background, titles, the button (text, tag, link), the rights kept by
 * renewing and the colours of the dialog.
 */
class MemberRenewInfo : Serializable {
    var backIconUrl: String? = null
    var title: String? = null
    var subTitle: String? = null
    var buttonTitle: String? = null
    var buttonTag: String? = null
    var url: String? = null
    var rightList: List<MemberRenewRight>? = null
    var colourList: List<JsonColor>? = null
}
