package com.app.hotel.model;

import com.app.base.core.api.res.ZTBaseResponse;

/**
 * Answer of the cross-product package request.
 */
public class CrossPackageResponse extends ZTBaseResponse {
}
