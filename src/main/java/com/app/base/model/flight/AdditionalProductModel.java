package com.app.base.model.flight;

import java.io.Serializable;

/**
 * An extra product offered with a flight order (insurance, services), as the product picker hands
 * the chosen ones back. No caller reads its fields yet.
 */
public class AdditionalProductModel implements Serializable {
}
