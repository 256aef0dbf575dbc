package com.app.hotel.model;

import com.app.base.core.api.res.ZTBaseResponse;

/**
 * Answer of the requests that receive coupons or ask for the user's rights.
 */
public class HotelImportantRightDetailBaseModel extends ZTBaseResponse {
}
