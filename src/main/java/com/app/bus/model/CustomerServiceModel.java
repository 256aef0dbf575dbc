package com.app.bus.model;

import java.io.Serializable;

/**
 * The customer service entry of the bus pages, as the service answers it.
 */
public class CustomerServiceModel implements Serializable {
}
