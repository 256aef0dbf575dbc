package com.app.hotel.model;

import com.app.base.core.api.res.ZTBaseResponse;

/**
 * Answer of the destination list request.
 */
public class HotelDestinationListResponse extends ZTBaseResponse {

}
