package com.app.base.model;

import java.io.Serializable;

/**
 * Whether and what to recommend after a train search (transfer or upgraded seats).
 */
public class RecommendForTrainTraffic implements Serializable {

}
