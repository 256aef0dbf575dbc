/*
 * Wraps a nullable list of popup items, which stays null until set.
 */
package com.app.base.model.market

import java.io.Serializable

data class HomeMarketPopupModel(
    var popList: List<HomeMarketPopupItem>? = null,
) : Serializable
