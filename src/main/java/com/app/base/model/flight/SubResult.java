package com.app.base.model.flight;

import java.io.Serializable;

/**
 * The value a monitor order creation answers with. No caller reads its fields yet.
 */
public class SubResult implements Serializable {
}
