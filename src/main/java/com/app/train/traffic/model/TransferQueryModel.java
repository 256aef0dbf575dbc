package com.app.train.traffic.model;

import java.io.Serializable;

/**
 * Query of the transfer list.
 */
public class TransferQueryModel implements Serializable {

}
