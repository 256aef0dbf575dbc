package com.app.bus.model;

import java.io.Serializable;

/**
 * The order share config, as the service answers it.
 */
public class KYOrderShare implements Serializable {
}
