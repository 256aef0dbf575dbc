package com.app.bus.model;

import java.io.Serializable;

/**
 * The config of the home page's four-fold entry block, as the service answers it.
 */
public class BusFourFold implements Serializable {
}
