package com.app.ship.model.apiNotice;

import java.io.Serializable;

/**
 * The notice of the ship pages, as the service answers it.
 */
public class APIShipNotice implements Serializable {
}
