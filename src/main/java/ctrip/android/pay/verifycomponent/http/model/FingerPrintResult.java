/*
 * Groups a status code with a key identifier and a public key in a standalone Serializable value
 * object, independent of the request and response base types; equality, hashing and the string
 * form all use exactly these three fields.
 */
package ctrip.android.pay.verifycomponent.http.model;

import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.pay.foundation.util.MoreObjects;

import java.io.Serializable;
import java.util.Objects;

public class FingerPrintResult implements Serializable{
    private static final long serialVersionUID = 1L;
    
    public Integer status;
    
    public String keyGuid;
    
    public String publicKey;

	/**
	 * status is an Integer, so it may be null; nothing here checks or restricts its range.
	 */
	public FingerPrintResult(Integer status, String keyGuid, String publicKey) {
		this.status = status;
		this.keyGuid = keyGuid;
		this.publicKey = publicKey;
	}
	
	@Override
	public boolean equals(Object obj) {
		AppMethodBeat.i(107680);
		if (obj == null) {
            AppMethodBeat.o(107680);
            return false;
        }
		if (getClass() != obj.getClass()){
            AppMethodBeat.o(107680);
            return false;
        }
		
		FingerPrintResult othter = (FingerPrintResult) obj;
		boolean result = Objects.equals(this.status, othter.status)
					&& Objects.equals(this.keyGuid, othter.keyGuid)
					&& Objects.equals(this.publicKey, othter.publicKey);
		AppMethodBeat.o(107680);
		return result;
	}
	public FingerPrintResult() {
        super();
    }
	public String getKeyGuid() {
		return keyGuid;
	}
	public String getPublicKey() {
		return publicKey;
	}
	public Integer getStatus() {
		return status;
	}
	
	@Override
	public int hashCode() {
		AppMethodBeat.i(107694);
		// Same fold order as equals: status, keyGuid, publicKey; for example status 1 with both
		// strings null gives 31*1+1 = 32, then 992, then 30752.
		final int prime = 31;
		int result = 1;
		result = prime * result
				+ ((status == null) ? 0 : status.hashCode());
		result = prime * result
			+ ((keyGuid == null) ? 0 : keyGuid.hashCode());
		result = prime * result
			+ ((publicKey == null) ? 0 : publicKey.hashCode());
		AppMethodBeat.o(107694);
		return result;
	}
	public void setKeyGuid(String keyGuid) {
		this.keyGuid = keyGuid;
	}
	public void setPublicKey(String publicKey) {
		this.publicKey = publicKey;
	}
	public void setStatus(Integer status) {
		this.status = status;
	}
	
	@Override
	public String toString() {
		AppMethodBeat.i(107699);
		// Prints the three fields in the same order they are compared and hashed.
		String result = MoreObjects.toStringHelper(this)
		.add("status", status)
		.add("keyGuid", keyGuid)
		.add("publicKey", publicKey)
		.toString();
		AppMethodBeat.o(107699);
		return result;
	}
}
