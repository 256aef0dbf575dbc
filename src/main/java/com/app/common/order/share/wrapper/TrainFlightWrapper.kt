/*
 * Pairs a non-null TrainFlight with a mutable flag that records whether it is selected.
 */
package com.app.common.order.share.wrapper

import com.app.common.order.model.TrainFlight

data class TrainFlightWrapper(
    val trainFlight: TrainFlight,
    var select: Boolean
)
