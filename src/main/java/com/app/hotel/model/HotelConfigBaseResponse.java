package com.app.hotel.model;

import com.app.base.core.api.res.ZTBaseResponse;

/**
 * Answer of the hotel configs request.
 */
public class HotelConfigBaseResponse extends ZTBaseResponse {

}
