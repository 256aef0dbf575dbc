package com.app.hotel.model;

import com.app.base.core.api.res.ZTBaseResponse;

/**
 * Answer of the hotel filters request.
 */
public class HotelCommonFilterBaseResponse extends ZTBaseResponse {

}
