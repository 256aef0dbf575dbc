package com.app.flight.global.model;

import java.io.Serializable;

/**
 * One international destination recommended for a departure city. No caller reads its fields
 * yet.
 */
public class GlobalRecommendItem implements Serializable {
}
