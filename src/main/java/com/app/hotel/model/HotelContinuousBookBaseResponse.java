package com.app.hotel.model;

import com.app.base.core.api.res.ZTBaseResponse;

/**
 * Answer of the continuous booking state request.
 */
public class HotelContinuousBookBaseResponse extends ZTBaseResponse {
}
