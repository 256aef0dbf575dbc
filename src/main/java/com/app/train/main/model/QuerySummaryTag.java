package com.app.train.main.model;

import java.io.Serializable;

/**
 * Tags of a traffic list, fetched ahead of the list for the searched line.
 */
public class QuerySummaryTag implements Serializable {

}
