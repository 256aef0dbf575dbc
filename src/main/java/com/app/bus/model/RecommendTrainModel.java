package com.app.bus.model;

import java.io.Serializable;

/**
 * A train the service recommends for a bus line, as it answers it.
 */
public class RecommendTrainModel implements Serializable {
}
