/*
 * A serializable data holder that carries one optional title for a headline entry.
 */
package com.app.common.order.share.itembinder

import java.io.Serializable

data class OrderShareHeadLineEntity(
    var title: String?
) : Serializable
