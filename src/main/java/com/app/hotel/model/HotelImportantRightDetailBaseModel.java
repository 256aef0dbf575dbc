package com.app.hotel.model;

import com.app.base.core.api.res.ZTBaseResponse;

public class HotelImportantRightDetailBaseModel extends ZTBaseResponse {
}
