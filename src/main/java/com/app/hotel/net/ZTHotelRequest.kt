package com.app.hotel.net

/** The name the hotel service methods use for their requests. */
typealias ZTHotelRequest<T> = HotelServiceRequest<T>
