package com.app.train.main.model;

import java.io.Serializable;

/**
 * A tag shown on a train order entry ({@code TrainOrderItem.getTags()}). No reader of a tag's
 * content exists yet, so it carries none.
 */
public class OrderTag implements Serializable {
}
