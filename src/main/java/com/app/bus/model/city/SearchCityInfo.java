package com.app.bus.model.city;

import java.io.Serializable;

public class SearchCityInfo implements Serializable {
}
