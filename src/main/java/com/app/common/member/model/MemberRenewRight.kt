/*
 * Plain serializable entry holding the text, icon and count for one right.
 */
package com.app.common.member.model

import java.io.Serializable

/**
 * 续费会员后的权益
 */
class MemberRenewRight : Serializable {
  var desc: String? = null
  var iconUrl: String? = null

  var title: String? = null
  var rightNumber: Int? = 0
}
