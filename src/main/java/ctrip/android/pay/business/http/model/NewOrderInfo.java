package ctrip.android.pay.business.http.model;

import java.io.Serializable;

/**
 * The order as the pay list service describes it: how long it may still be paid, in seconds.
 */
public class NewOrderInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	public Integer orderValidity;

	public NewOrderInfo() {
	}

	public Integer getOrderValidity() {
		return this.orderValidity;
	}

	public void setOrderValidity(Integer orderValidity) {
		this.orderValidity = orderValidity;
	}
}
