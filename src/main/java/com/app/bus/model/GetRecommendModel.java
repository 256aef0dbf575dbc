package com.app.bus.model;

import java.io.Serializable;

/**
 * The products recommended on the bus pages, as the service answers them.
 */
public class GetRecommendModel implements Serializable {
}
