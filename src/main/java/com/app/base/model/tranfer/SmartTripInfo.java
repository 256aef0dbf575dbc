package com.app.base.model.tranfer;

import java.io.Serializable;

/**
 * Trip of a smart (transfer) query, carried along with the train query.
 */
public class SmartTripInfo implements Serializable {

}
