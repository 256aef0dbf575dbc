/*
 * Carries the reply to a fingerprint operation: the inherited response head plus a key identifier
 * string and a public key string, with equals, hashCode and toString all built from those three
 * values.
 */
package ctrip.android.pay.verifycomponent.http.model;

import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.pay.foundation.http.model.PayHttpBaseResponse;
import ctrip.android.pay.foundation.http.model.ResponseHead;
import ctrip.android.pay.foundation.util.MoreObjects;

import java.util.Objects;

public class FingerPrintOperationResponseType extends PayHttpBaseResponse{
    private static final long serialVersionUID = 1L;
	
	public String keyGuid;
	public String publicKey;

	/**
	 * Assigns the inherited head field directly alongside the two own fields.
	 */
	public FingerPrintOperationResponseType(ResponseHead head, String keyGuid, String publicKey) {
		this.head = head;
		this.keyGuid = keyGuid;
		this.publicKey = publicKey;
	}

	@Override
	public boolean equals(Object obj) {
		AppMethodBeat.i(107621);
		if (obj == null) {
            AppMethodBeat.o(107621);
            return false;
        }
		// Only an object of exactly this class can match; subclasses and other response types
		// return false after closing the trace with AppMethodBeat.o.
		if (getClass() != obj.getClass()){
            AppMethodBeat.o(107621);return false;
        }
		
		FingerPrintOperationResponseType othter = (FingerPrintOperationResponseType) obj;
		boolean result = Objects.equals(this.head, othter.head)
					&& Objects.equals(this.keyGuid, othter.keyGuid)
					&& Objects.equals(this.publicKey, othter.publicKey);
        AppMethodBeat.o(107621);
		return result;
	}
	public FingerPrintOperationResponseType() {
        super();
    }
	public String getKeyGuid() {
		return keyGuid;
	}
	public String getPublicKey() {
		return publicKey;
	}
	
	@Override
	public int hashCode() {
		AppMethodBeat.i(107640);
		// With all three fields null the fold gives 31, then 961, then 29791; a non-null field
		// adds its own hash before the next multiply by 31.
		final int prime = 31;
		int result = 1;
		result = prime * result
				+ ((head == null) ? 0 : head.hashCode());
		result = prime * result
			+ ((keyGuid == null) ? 0 : keyGuid.hashCode());
		result = prime * result
			+ ((publicKey == null) ? 0 : publicKey.hashCode());
		AppMethodBeat.o(107640);
		return result;
	}
	public void setKeyGuid(String keyGuid) {
		this.keyGuid = keyGuid;
	}
	public void setPublicKey(String publicKey) {
		this.publicKey = publicKey;
	}
	
	@Override
	public String toString() {
		AppMethodBeat.i(107645);
		String result = MoreObjects.toStringHelper(this)
		.add("head", head)
		.add("keyGuid", keyGuid)
		.add("publicKey", publicKey)
		.toString();
        AppMethodBeat.o(107645);
		return result;
	}
	
	
}
