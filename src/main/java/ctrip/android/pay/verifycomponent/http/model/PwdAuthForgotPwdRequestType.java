/*
 * Carries a request body made of the request head inherited from PayHttpBaseRequest, a
 * device-information object and a nonce. equals, hashCode and toString are all based on those
 * three values. The fields are public and mutable, so they can be filled by the constructor, by
 * the setters or by direct assignment, in any order, before the object is used.
 */
package ctrip.android.pay.verifycomponent.http.model;

import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.pay.business.http.model.PayDeviceInformation;
import ctrip.android.pay.foundation.http.model.PayHttpBaseRequest;
import ctrip.android.pay.foundation.http.model.RequestHead;
import ctrip.android.pay.foundation.util.MoreObjects;

import java.util.Objects;

public class PwdAuthForgotPwdRequestType extends PayHttpBaseRequest{
	private static final long serialVersionUID = 1L;

	public PayDeviceInformation deviceInfo;
	public String nonce;

	/**
	 * Sets requestHead, declared in the base class, together with both fields of this class. Nulls
	 * are stored as given.
	 */
	public PwdAuthForgotPwdRequestType(RequestHead requestHead, PayDeviceInformation deviceInfo, String nonce) {
		super();
		this.requestHead = requestHead;
		this.deviceInfo = deviceInfo;
		this.nonce = nonce;
	}

	@Override
	public boolean equals(Object obj) {

		AppMethodBeat.i(108123);
		if (obj == null) {
			AppMethodBeat.o(108123);
			return false;
		}

		// An exact class match is required, so a subclass instance never compares equal.
		if (getClass() != obj.getClass()) {
			AppMethodBeat.o(108123);
			return false;
		}

		PwdAuthForgotPwdRequestType that = (PwdAuthForgotPwdRequestType) obj;
		boolean result = Objects.equals(this.requestHead, that.requestHead)
				&& Objects.equals(this.deviceInfo, that.deviceInfo)
				&& Objects.equals(this.nonce, that.nonce);

		AppMethodBeat.o(108123);
		return result;
	}

	public PayDeviceInformation getDeviceInfo() {
		return deviceInfo;
	}

	public String getNonce() {
		return nonce;
	}

	@Override
	public RequestHead getRequestHead() {
		return requestHead;
	}

	@Override
	public int hashCode() {

		AppMethodBeat.i(108134);
		// Folds from 1 with a multiplier of 31 and counts a null as 0. With all three fields null,
		// the result goes 1, 31, 961, 29791.
		int result = 1;
		result = 31 * result + (requestHead == null ? 0 : requestHead.hashCode());
		result = 31 * result + (deviceInfo == null ? 0 : deviceInfo.hashCode());
		result = 31 * result + (nonce == null ? 0 : nonce.hashCode());

		AppMethodBeat.o(108134);
		return result;
	}

	public void setDeviceInfo(PayDeviceInformation deviceInfo) {
		this.deviceInfo = deviceInfo;
	}

	public void setNonce(String nonce) {
		this.nonce = nonce;
	}

	@Override
	public void setRequestHead(RequestHead requestHead) {
		this.requestHead = requestHead;
	}

	@Override
	public String toString() {

		AppMethodBeat.i(108140);
		MoreObjects.ToStringHelper helper = MoreObjects.toStringHelper(this).add("requestHead", requestHead)
				.add("deviceInfo", deviceInfo)
				.add("nonce", nonce);
		String result = helper.toString();

		AppMethodBeat.o(108140);
		return result;
	}

	public PwdAuthForgotPwdRequestType() {
		super();
	}
}
