/*
 * Serializable hotel stay record: address, check-in and check-out strings, ids, name, type, image
 * and a linked order, all defaulting to null.
 */
package com.app.common.order.experimentc.model

import java.io.Serializable

data class HotelTicket(
	var address: String? = null,
	var checkIn: String? = null,
	var checkOut: String? = null,
	var hotelId: String? = null,
	var hotelName: String? = null,
	var hotelType: Int? = null,
	var image: String? = null,
	var _bizOrder: BizOrder? = null
):Serializable
