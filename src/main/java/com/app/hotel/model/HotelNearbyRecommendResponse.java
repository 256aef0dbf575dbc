package com.app.hotel.model;

import com.app.base.core.api.res.ZTBaseResponse;

/**
 * Answer of the nearby recommendation request.
 */
public class HotelNearbyRecommendResponse extends ZTBaseResponse {

}
