package com.app.bus.model;

import java.io.Serializable;

/**
 * A bus search's answer over several departure stations, as the service answers it.
 */
public class BusListModel2 implements Serializable {
}
