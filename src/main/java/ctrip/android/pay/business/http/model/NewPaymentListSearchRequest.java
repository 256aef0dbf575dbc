/*
 * Holds the body of a payment-list search call: the request head inherited from
 * PayHttpBaseRequest, a pay token, a MarkInfo and a list of coordinates. It is filled either by
 * the four-argument constructor or by the empty constructor followed by setters, and every field
 * is public, so it can also be read or written directly. equals, hashCode and toString all cover
 * the same four fields, so two requests built from equal parts compare equal and hash alike.
 */
package ctrip.android.pay.business.http.model;

import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.pay.foundation.http.model.BasicCoordinate;
import ctrip.android.pay.foundation.http.model.PayHttpBaseRequest;
import ctrip.android.pay.foundation.http.model.RequestHead;
import ctrip.android.pay.foundation.util.MoreObjects;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

/**
 * 类名：NewPaymentListSearchRequest<br>
 * 包名：ctrip.android.pay.business.http.model<br>
 * 实现/继承接口：Serializable <br>
 * 描述：paymentListSearch接口请求体<br>
 */
public class NewPaymentListSearchRequest extends PayHttpBaseRequest implements Serializable {

	/**
	 * Fixed value, so serialized instances keep matching this class as long as its fields stay
	 * compatible.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * payToken
	 */
	public String payToken;
	/**
	 * markInfo
	 */
	public MarkInfo markInfo;
	/**
	 * 坐标
	 */
	public List<BasicCoordinate> coordinateList;

	/**
	 * 构造方法<br>
	 * 描述：<br>
	 *
	 * @param requestHead requestHead
	 * @param payToken payToken
	 * @param markInfo markInfo
	 * @param coordinateList 坐标
	 */
	public NewPaymentListSearchRequest(RequestHead requestHead, String payToken, MarkInfo markInfo, List<BasicCoordinate> coordinateList) {
		// requestHead is not declared in this class; this writes the inherited field, which
		// getRequestHead and setRequestHead also use.
		this.requestHead = requestHead;
		this.payToken = payToken;
		this.markInfo = markInfo;
		this.coordinateList = coordinateList;
	}

	public NewPaymentListSearchRequest() {
	}

	@Override
	public boolean equals(Object o) {
		// The same id opens and closes the trace, and every exit path below calls o before it
		// returns so the pair stays balanced.
		AppMethodBeat.i(132258);
		if (o == null) {
			AppMethodBeat.o(132258);
			return false;
		}
		// Requires an exact class match, so a subclass instance is never equal to this one, even
		// when all its fields are equal.
		if (getClass() != o.getClass()) {
			AppMethodBeat.o(132258);
			return false;
		}
		NewPaymentListSearchRequest newPaymentListSearchRequest = (NewPaymentListSearchRequest) o;
		// Objects.equals counts two nulls as equal, so fields left unset on both sides still
		// match; evaluation stops at the first field that differs.
		boolean isEqual = Objects.equals(requestHead, newPaymentListSearchRequest.requestHead) &&
				Objects.equals(payToken, newPaymentListSearchRequest.payToken) &&
				Objects.equals(markInfo, newPaymentListSearchRequest.markInfo) &&
				Objects.equals(coordinateList, newPaymentListSearchRequest.coordinateList);
		AppMethodBeat.o(132258);
		return isEqual;
	}
	
	public List<BasicCoordinate> getCoordinateList() {
		return this.coordinateList;
	}
	
	public MarkInfo getMarkInfo() {
		return this.markInfo;
	}
	
	public String getPayToken() {
		return this.payToken;
	}
	
	@Override
	public RequestHead getRequestHead() {
		return this.requestHead;
	}
	
	@Override
	public int hashCode () {
		AppMethodBeat.i(132276);
		// Each step multiplies by 31 and a null field adds 0; with all four fields null the value
		// runs 1, 31, 961, 29791, 923521.
		int hashCode = 1;
		hashCode = 31 * hashCode + (requestHead == null ? 0 : requestHead.hashCode());
		hashCode = 31 * hashCode + (payToken == null ? 0 : payToken.hashCode());
		hashCode = 31 * hashCode + (markInfo == null ? 0 : markInfo.hashCode());
		hashCode = 31 * hashCode + (coordinateList == null ? 0 : coordinateList.hashCode());
		AppMethodBeat.o(132276);
		return hashCode;
	}
	
	public void setCoordinateList(List<BasicCoordinate> coordinateList) {
		this.coordinateList = coordinateList;
	}
	
	public void setMarkInfo(MarkInfo markInfo) {
		this.markInfo = markInfo;
	}
	
	public void setPayToken(String payToken) {
		this.payToken = payToken;
	}
	
	@Override
	public void setRequestHead(RequestHead requestHead) {
		this.requestHead = requestHead;
	}
	
	@Override
	public String toString() {
		AppMethodBeat.i(132282);
		// The inherited request head is labelled "head" here, not "requestHead".
		String toString = MoreObjects.toStringHelper(this)
				.add("head", requestHead)
				.add("payToken", payToken)
				.add("markInfo", markInfo)
				.add("coordinateList", coordinateList)
				.toString();
		AppMethodBeat.o(132282);
		return toString;
	}
	
}
