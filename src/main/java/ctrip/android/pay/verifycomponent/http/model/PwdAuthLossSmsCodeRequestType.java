/*
 * Carries a request body made of the inherited request head, a device-information object, a nonce
 * and an Integer pay method. equals, hashCode and toString cover those four values. The
 * no-argument constructor leaves everything null, so the caller fills the fields through setters
 * or direct assignment. The four-argument constructor sets them all at once.
 */
package ctrip.android.pay.verifycomponent.http.model;

import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.pay.business.http.model.PayDeviceInformation;
import ctrip.android.pay.foundation.http.model.PayHttpBaseRequest;
import ctrip.android.pay.foundation.http.model.RequestHead;
import ctrip.android.pay.foundation.util.MoreObjects;

import java.util.Objects;

public class PwdAuthLossSmsCodeRequestType extends PayHttpBaseRequest{
	private static final long serialVersionUID = 1L;

	public PayDeviceInformation deviceInfo;
	public String nonce;
	/**
	 * An Integer wrapper, so an unset pay method stays null and is not sent as 0.
	 */
	public Integer payMethod;

	/**
	 * Leaves requestHead and all three fields null until they are assigned.
	 */
	public PwdAuthLossSmsCodeRequestType() {
		super();
	}

	@Override
	public boolean equals(Object obj) {

		AppMethodBeat.i(108510);
		if (obj == null) {
			AppMethodBeat.o(108510);
			return false;
		}

		if (getClass() != obj.getClass()) {
			AppMethodBeat.o(108510);
			return false;
		}

		PwdAuthLossSmsCodeRequestType that = (PwdAuthLossSmsCodeRequestType) obj;
		// Checks payMethod before nonce, while hashCode and toString take nonce first. The order
		// makes no difference here, because every term must match for the result to be true.
		boolean result = Objects.equals(this.requestHead, that.requestHead)
				&& Objects.equals(this.deviceInfo, that.deviceInfo)
				&& Objects.equals(this.payMethod, that.payMethod)
				&& Objects.equals(this.nonce, that.nonce);

		AppMethodBeat.o(108510);
		return result;
	}

	public PayDeviceInformation getDeviceInfo() {
		return deviceInfo;
	}

	public String getNonce() {
		return nonce;
	}

	public Integer getPayMethod() {
		return payMethod;
	}

	@Override
	public int hashCode() {

		AppMethodBeat.i(108529);
		// With all four fields null, the fold from 1 gives 31, 961, 29791, 923521.
		int result = 1;
		result = 31 * result + (requestHead == null ? 0 : requestHead.hashCode());
		result = 31 * result + (deviceInfo == null ? 0 : deviceInfo.hashCode());
		result = 31 * result + (nonce == null ? 0 : nonce.hashCode());
		result = 31 * result + (payMethod == null ? 0 : payMethod.hashCode());

		AppMethodBeat.o(108529);
		return result;
	}

	public void setDeviceInfo(PayDeviceInformation deviceInfo) {
		this.deviceInfo = deviceInfo;
	}

	public void setNonce(String nonce) {
		this.nonce = nonce;
	}

	public void setPayMethod(Integer payMethod) {
		this.payMethod = payMethod;
	}

	@Override
	public String toString() {

		AppMethodBeat.i(108535);
		MoreObjects.ToStringHelper helper = MoreObjects.toStringHelper(this).add("requestHead", requestHead)
				.add("deviceInfo", deviceInfo)
				.add("nonce", nonce)
				.add("payMethod", payMethod);
		String result = helper.toString();

		AppMethodBeat.o(108535);
		return result;
	}

	/**
	 * Sets requestHead, declared in PayHttpBaseRequest, along with the three fields of this class.
	 * Nothing is checked.
	 */
	public PwdAuthLossSmsCodeRequestType(RequestHead requestHead, PayDeviceInformation deviceInfo,
			String nonce, Integer payMethod) {
		super();
		this.requestHead = requestHead;
		this.deviceInfo = deviceInfo;
		this.nonce = nonce;
		this.payMethod = payMethod;
	}
}
