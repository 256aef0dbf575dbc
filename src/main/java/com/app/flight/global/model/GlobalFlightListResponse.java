package com.app.flight.global.model;

import java.io.Serializable;

/**
 * The answer of an international flight list search. No caller reads its fields yet.
 */
public class GlobalFlightListResponse implements Serializable {
}
