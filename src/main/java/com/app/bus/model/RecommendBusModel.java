package com.app.bus.model;

import java.io.Serializable;

/**
 * A bus the service recommends for a line, as it answers it.
 */
public class RecommendBusModel implements Serializable {
}
