/*
 * Serializable holder for an order card header: formatted title and subtitle, a jump link, and
 * order category and id, all optional.
 */
package com.app.common.order.experimentc.itembinder

import java.io.Serializable

data class OrderCHeadEntity (
  var formatTitle: String ? = null,
  var formatSubTitle: String ? = null,
  var jumpUrl: String ? = null,
  var orderCategory: String ? = null,
  var orderId: String ? = null): Serializable {

}
