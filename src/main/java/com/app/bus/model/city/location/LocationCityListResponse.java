package com.app.bus.model.city.location;

import java.io.Serializable;

public class LocationCityListResponse implements Serializable {
}
