package com.app.hotel.model;

import com.app.base.core.api.res.ZTBaseResponse;

/**
 * Answer of the hotel order list request.
 */
public class HotelOrderListResponse extends ZTBaseResponse {

}
