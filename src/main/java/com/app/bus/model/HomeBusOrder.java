package com.app.bus.model;

import java.io.Serializable;

/**
 * The user's coming bus order shown on the home page, as the service answers it.
 */
public class HomeBusOrder implements Serializable {
}
