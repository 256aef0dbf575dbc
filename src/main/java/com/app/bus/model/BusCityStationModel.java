package com.app.bus.model;

import java.io.Serializable;

/**
 * The bus station nearest a position, as the service answers it.
 */
public class BusCityStationModel implements Serializable {
}
