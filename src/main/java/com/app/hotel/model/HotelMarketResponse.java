package com.app.hotel.model;

import com.app.base.core.api.res.ZTBaseResponse;

/**
 * Answer of the home marketing request.
 */
public class HotelMarketResponse extends ZTBaseResponse {
}
