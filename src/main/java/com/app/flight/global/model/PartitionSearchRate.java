package com.app.flight.global.model;

import java.io.Serializable;

/**
 * The paging state of a partitioned international list search. No caller reads its fields yet.
 */
public class PartitionSearchRate implements Serializable {
}
