package com.app.flight.global.model;

import java.io.Serializable;

/**
 * The extra data of an international list answer that detail pages preload. No caller reads its fields yet.
 */
public class GlobalListExt implements Serializable {
}
