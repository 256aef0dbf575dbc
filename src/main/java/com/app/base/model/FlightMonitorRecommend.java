package com.app.base.model;

import java.io.Serializable;

/**
 * The recommendation the flight monitor page shows with a monitor order, as the service answers
 * it. No caller reads its fields yet.
 */
public class FlightMonitorRecommend implements Serializable {
}
