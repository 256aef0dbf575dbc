package com.app.bus.model;

import java.io.Serializable;

/**
 * A line the service serves alone, as it answers it.
 */
public class OnlyLineModel implements Serializable {
}
