package com.app.bus.model;

import java.io.Serializable;

/**
 * The notice shown above the bus list or on the home page, as the service answers it.
 */
public class NoticeModel implements Serializable {
}
