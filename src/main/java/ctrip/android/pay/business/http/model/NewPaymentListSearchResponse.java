/*
 * Carries the result of the payment-list search: the response head inherited from
 * PayHttpBaseResponse, order information and a list of key-value extension items. It is built by
 * the three-argument constructor, or left empty and filled through setters or the public fields.
 * equals, hashCode and toString each read the same three fields, so objects that are equal always
 * get equal hash codes.
 */
package ctrip.android.pay.business.http.model;

import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.pay.foundation.http.model.KeyValueItem;
import ctrip.android.pay.foundation.http.model.PayHttpBaseResponse;
import ctrip.android.pay.foundation.http.model.ResponseHead;
import ctrip.android.pay.foundation.util.MoreObjects;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

/**
 * 类名：NewPaymentListSearchResponse<br>
 * 包名：ctrip.android.pay.business.http.model<br>
 * 实现/继承接口：Serializable<br>
 * 描述：出参集合<br>
 */
public class NewPaymentListSearchResponse extends PayHttpBaseResponse implements Serializable {

	/**
	 * orderInfo
	 */
	public NewOrderInfo orderInfo;
	/**
	 * extend
	 */
	public List<KeyValueItem> extend;

	/**
	 * 构造方法<br>
	 * 描述：<br>
	 *
	 * @param head head
	 * @param orderInfo orderInfo
	 * @param extend extend
	 */
	public NewPaymentListSearchResponse(ResponseHead head, NewOrderInfo orderInfo, List<KeyValueItem> extend) {
		// head is inherited; getHead and setHead override the base accessors but work on this same
		// field.
		this.head = head;
		this.orderInfo = orderInfo;
		this.extend = extend;
	}

	public NewPaymentListSearchResponse() {
	}

	@Override
	public boolean equals(Object o) {
		// The trace is opened and closed with one id, and o is called on every return path.
		AppMethodBeat.i(132315);
		if (o == null) {
			AppMethodBeat.o(132315);
			return false;
		}
		// Comparing getClass rejects subclasses, which keeps equals symmetric between this class
		// and any subclass.
		if (getClass() != o.getClass()) {
			AppMethodBeat.o(132315);
			return false;
		}
		NewPaymentListSearchResponse newPaymentListSearchResponse = (NewPaymentListSearchResponse) o;
		// Nulls on both sides count as equal; the chain stops at the first field that differs.
		boolean isEqual = Objects.equals(head, newPaymentListSearchResponse.head) &&
				Objects.equals(orderInfo, newPaymentListSearchResponse.orderInfo) &&
				Objects.equals(extend, newPaymentListSearchResponse.extend);
		AppMethodBeat.o(132315);
		return isEqual;
	}
	
	public List<KeyValueItem> getExtend() {
		return this.extend;
	}
	
	@Override
	public ResponseHead getHead() {
		return this.head;
	}
	
	public NewOrderInfo getOrderInfo() {
		return this.orderInfo;
	}
	
	@Override
	public int hashCode() {
		AppMethodBeat.i(132326);
		int hashCode = 1;
		// With every field null the value runs 1, 31, 961, 29791.
		hashCode = 31 * hashCode + (head == null ? 0 : head.hashCode());
		hashCode = 31 * hashCode + (orderInfo == null ? 0 : orderInfo.hashCode());
		hashCode = 31 * hashCode + (extend == null ? 0 : extend.hashCode());
		AppMethodBeat.o(132326);
		return hashCode;
	}
	
	public void setExtend(List<KeyValueItem> extend) {
		this.extend = extend;
	}
	
	@Override
	public void setHead(ResponseHead head) {
		this.head = head;
	}
	
	public void setOrderInfo(NewOrderInfo orderInfo) {
		this.orderInfo = orderInfo;
	}
	
	@Override
	public String toString() {
		AppMethodBeat.i(132331);
		String toString = MoreObjects.toStringHelper(this)
				.add("head", head)
				.add("orderInfo", orderInfo)
				.add("extend", extend)
				.toString();
		AppMethodBeat.o(132331);
		return toString;
	}
	
}
