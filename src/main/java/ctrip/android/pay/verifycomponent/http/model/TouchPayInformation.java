/*
 * Carries a fingerprint payment status together with a password-free token as a serializable value
 * object. equals, hashCode and toString all read both fields, so equal instances hash alike.
 */
package ctrip.android.pay.verifycomponent.http.model;

import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.pay.foundation.util.MoreObjects;

import java.io.Serializable;
import java.util.Objects;

public class TouchPayInformation implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * 指纹支付状态
	 */
	public Integer touchPayStatus;

	/**
	 *  指纹免密令牌
	 */
	public String touchPayToken;

	@Override
	public boolean equals(Object o) {
		// Each exit calls AppMethodBeat.o with id 109246 so the trace pair stays balanced.
		AppMethodBeat.i(109246);
		if (o == null) {
			AppMethodBeat.o(109246);
			return false;
		}
		// An exact class match is required, so a subclass instance is never equal to this type.
		if (this.getClass() != o.getClass()) {
			AppMethodBeat.o(109246);
			return false;
		}
		TouchPayInformation other = (TouchPayInformation) o;

		// touchPayStatus is compared by Integer value, and a null on both sides counts as a match.
		boolean isEquals = Objects.equals(this.touchPayStatus, other.touchPayStatus)
				&& Objects.equals(this.touchPayToken, other.touchPayToken);

		AppMethodBeat.o(109246);
		return isEquals;
	}

	public Integer getTouchPayStatus() {
		return touchPayStatus;
	}

	public String getTouchPayToken() {
		return touchPayToken;
	}

	@Override
	public int hashCode() {
		AppMethodBeat.i(109257);
		// Worked case: both fields null give 31*(31*1+0)+0 = 961; status 1 with a null token gives
		// 31*(31+1) = 992.
		final int prime = 31;
		int result = 1;
		result = prime * result + ((this.touchPayStatus == null) ? 0 : this.touchPayStatus.hashCode());
		result = prime * result + ((this.touchPayToken == null) ? 0 : this.touchPayToken.hashCode());

		AppMethodBeat.o(109257);
		return result;
	}

	public void setTouchPayStatus(Integer touchPayStatus) {
		this.touchPayStatus = touchPayStatus;
	}

	public void setTouchPayToken(String touchPayToken) {
		this.touchPayToken = touchPayToken;
	}

	@Override
	public String toString() {
		AppMethodBeat.i(109261);
		String result = MoreObjects.toStringHelper(this)
				.add("touchPayStatus", this.touchPayStatus)
				.add("touchPayToken", this.touchPayToken)
				.toString();
		AppMethodBeat.o(109261);
		return result;
	}

	public TouchPayInformation() {
	}

	/**
	 * Either argument may be null; nothing is checked or defaulted.
	 */
	public TouchPayInformation(Integer touchPayStatus, String touchPayToken) {
		this.touchPayStatus = touchPayStatus;
		this.touchPayToken = touchPayToken;
	}
}
