package com.app.flight.common.model;

import java.io.Serializable;

/**
 * The questions and answers of the flight monitor page, as the service sends them. No caller
 * reads its fields yet.
 */
public class FlightGrabQA implements Serializable {
}
