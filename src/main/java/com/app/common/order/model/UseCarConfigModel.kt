package com.app.common.order.model

import java.io.Serializable

/**
 * The car-use entrances of the empty order page, read from the "order_center_car_entrance" config.
 */
data class UseCarConfigModel(
    var businessUseCar: List<UseCarConfigItemModel>? = null
) : Serializable

/**
 * One car-use entrance of [UseCarConfigModel]: its label and the page it opens.
 */
class UseCarConfigItemModel : Serializable {
    var title: String? = null
    var jumpUrl: String? = null
}
