/*
 * Pairs a routerWayId, the route id, with a paymentWayToken. It can be built from both values or
 * left empty and filled through setters or the public fields. equals and hashCode use both fields,
 * so it behaves as a value key, for instance in a HashMap or HashSet.
 */
package ctrip.android.pay.business.http.model;

import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.pay.foundation.util.MoreObjects;

import java.io.Serializable;
import java.util.Objects;

/**
 * 类名：RouterInfo<br>
 * 包名：ctrip.android.pay.business.http.model<br>
 * 实现/继承接口：Serializable <br>
 * 描述：路由信息<br>
 */
public class RouterInfo implements Serializable {

	/**
	 * Fixed value, so serialized instances keep matching this class.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * 路由id
	 */
	public String routerWayId;
	/**
	 * paymentWayToken
	 */
	public String paymentWayToken;

	/**
	 * 构造方法<br>
	 * 描述：<br>
	 *
	 * @param routerWayId 路由id
	 * @param paymentWayToken paymentWayToken
	 */
	public RouterInfo(String routerWayId, String paymentWayToken) {
		// Either value may be null; equals and hashCode handle nulls without throwing.
		this.routerWayId = routerWayId;
		this.paymentWayToken = paymentWayToken;
	}

	public RouterInfo() {
	}

	@Override
	public boolean equals(Object o) {
		AppMethodBeat.i(132457);
		if (o == null) {
			AppMethodBeat.o(132457);
			return false;
		}
		// Only the same exact class can be equal.
		if (getClass() != o.getClass()) {
			AppMethodBeat.o(132457);
			return false;
		}
		RouterInfo routerInfo = (RouterInfo) o;
		// Both ids must match; two nulls count as a match.
		boolean isEqual = Objects.equals(routerWayId, routerInfo.routerWayId) &&
				Objects.equals(paymentWayToken, routerInfo.paymentWayToken);
		AppMethodBeat.o(132457);
		return isEqual;
	}
	
	public String getPaymentWayToken() {
		return this.paymentWayToken;
	}
	
	public String getRouterWayId() {
		return this.routerWayId;
	}
	
	@Override
	public int hashCode() {
		AppMethodBeat.i(132472);
		int hashCode = 1;
		// Both null gives 31 * (31 * 1 + 0) + 0 = 961; changing the order of these lines changes
		// every hash.
		hashCode = 31 * hashCode + (routerWayId == null ? 0 : routerWayId.hashCode());
		hashCode = 31 * hashCode + (paymentWayToken == null ? 0 : paymentWayToken.hashCode());
		AppMethodBeat.o(132472);
		return hashCode;
	}
	
	public void setPaymentWayToken(String paymentWayToken) {
		this.paymentWayToken = paymentWayToken;
	}
	
	public void setRouterWayId(String routerWayId) {
		this.routerWayId = routerWayId;
	}
	
	@Override
	public String toString() {
		AppMethodBeat.i(132480);
		// Both fields appear in the text form, in declaration order.
		String toString = MoreObjects.toStringHelper(this)
				.add("routerWayId", routerWayId)
				.add("paymentWayToken", paymentWayToken)
				.toString();
		AppMethodBeat.o(132480);
		return toString;
	}
	
}
