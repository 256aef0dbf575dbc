/*
 * Holds the data for one fingerprint payment as a serializable value object: a key id, a
 * fingerprint token, a fingerprint type and the token's source. equals and hashCode read the same
 * four fields, so instances that are equal also hash alike and behave as one key in hash-based
 * collections. toString prints those four fields through MoreObjects. Every overridden method
 * pairs AppMethodBeat.i with AppMethodBeat.o under one id on each return path.
 */
package ctrip.android.pay.verifycomponent.http.model;

import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.pay.foundation.util.MoreObjects;

import java.io.Serializable;
import java.util.Objects;

public class TouchPayInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * 设备ID
	 */
	public String keyGUID;

	/**
	 * 指纹token
	 */
	public String touchPayToken;

	/**
	 * 指纹类型
	 */
	public Integer fingerPrintType;

	/**
	 * token来源，默认PAY
	 */
	public String tokenSource = "PAY";

	@Override
	public boolean equals(Object o) {
		// Each early return repeats AppMethodBeat.o with id 109168 so the i/o pair stays balanced;
		// any new return path needs the same call.
		AppMethodBeat.i(109168);
		if (o == null) {
			AppMethodBeat.o(109168);
			return false;
		}
		// Comparing getClass rather than using instanceof means a subclass instance never equals a
		// TouchPayInfo, which keeps equals symmetric.
		if (this.getClass() != o.getClass()) {
			AppMethodBeat.o(109168);
			return false;
		}
		TouchPayInfo other = (TouchPayInfo) o;

		// Objects.equals counts two nulls as equal, so two instances with all fields null are
		// equal; fingerPrintType is compared by Integer value, not by reference.
		boolean isEquals = Objects.equals(this.keyGUID, other.keyGUID)
				&& Objects.equals(this.touchPayToken, other.touchPayToken)
				&& Objects.equals(this.fingerPrintType, other.fingerPrintType)
				&& Objects.equals(this.tokenSource, other.tokenSource);

		AppMethodBeat.o(109168);
		return isEquals;
	}

	public Integer getFingerPrintType() {
		return fingerPrintType;
	}

	public String getKeyGUID() {
		return keyGUID;
	}

	public String getTokenSource() {
		return tokenSource;
	}

	public String getTouchPayToken() {
		return touchPayToken;
	}

	@Override
	public int hashCode() {
		AppMethodBeat.i(109197);
		// Worked case: with the first three fields null the result goes 1, 31, 961, 29791, and
		// tokenSource "PAY" (String hash 78984) gives 31*29791+78984 = 1002505; int overflow on
		// longer strings wraps silently.
		final int prime = 31;
		int result = 1;
		result = prime * result + ((this.keyGUID == null) ? 0 : this.keyGUID.hashCode());
		result = prime * result + ((this.touchPayToken == null) ? 0 : this.touchPayToken.hashCode());
		result = prime * result + ((this.fingerPrintType == null) ? 0 : this.fingerPrintType.hashCode());
		result = prime * result + ((this.tokenSource == null) ? 0 : this.tokenSource.hashCode());

		AppMethodBeat.o(109197);
		return result;
	}

	public void setFingerPrintType(Integer fingerPrintType) {
		this.fingerPrintType = fingerPrintType;
	}

	public void setKeyGUID(String keyGUID) {
		this.keyGUID = keyGUID;
	}

	public void setTokenSource(String tokenSource) {
		this.tokenSource = tokenSource;
	}

	public void setTouchPayToken(String touchPayToken) {
		this.touchPayToken = touchPayToken;
	}

	@Override
	public String toString() {
		AppMethodBeat.i(109205);
		String result = MoreObjects.toStringHelper(this)
				.add("keyGUID", this.keyGUID)
				.add("touchPayToken", this.touchPayToken)
				.add("fingerPrintType", this.fingerPrintType)
				.add("tokenSource", this.tokenSource)
				.toString();

		AppMethodBeat.o(109205);
		return result;
	}

	/**
	 * Leaves tokenSource at its "PAY" default and the other three fields null.
	 */
	public TouchPayInfo() {
	}

	/**
	 * Overwrites tokenSource with the argument, even null, so the "PAY" default survives only on
	 * the no-arg path.
	 */
	public TouchPayInfo(String keyGUID, String touchPayToken, Integer fingerPrintType, String tokenSource) {
		this.keyGUID = keyGUID;
		this.touchPayToken = touchPayToken;
		this.fingerPrintType = fingerPrintType;
		this.tokenSource = tokenSource;
	}
}
