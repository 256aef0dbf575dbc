package com.app.base.model.tranfer;

import java.io.Serializable;

/**
 * Answer of a transfer list query.
 */
public class TransferResponseModel implements Serializable {

}
