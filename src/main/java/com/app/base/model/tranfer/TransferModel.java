package com.app.base.model.tranfer;

import java.io.Serializable;

/**
 * One transfer plan of the transfer list.
 */
public class TransferModel implements Serializable {

}
