package com.app.hotel.model;

import com.app.base.core.api.res.ZTBaseResponse;

/**
 * Answer of the keyword match request.
 */
public class HotelKeyWordMatchResponse extends ZTBaseResponse {
}
