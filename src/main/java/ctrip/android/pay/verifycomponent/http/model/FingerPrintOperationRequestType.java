/*
 * Holds the fields of one fingerprint-operation request on top of the inherited request head, as
 * public fields filled either through the nine-argument constructor or through the no-arg
 * constructor followed by setters. equals and hashCode both cover the head and all eight own
 * fields, so instances built from the same values compare equal and hash alike, and toString lists
 * the same nine values.
 */
package ctrip.android.pay.verifycomponent.http.model;

import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.pay.foundation.http.model.PayHttpBaseRequest;
import ctrip.android.pay.foundation.http.model.RequestHead;
import ctrip.android.pay.foundation.util.MoreObjects;

import java.util.Objects;

public class FingerPrintOperationRequestType extends PayHttpBaseRequest {
    /**
     * Fixed serialization id: with it unchanged, fields added later read back as null from older
     * serialized data.
     */
    private static final long serialVersionUID = 1L;
    
    public Integer operateType;
    
    public String token;
    
    public String sourceToken;
    
    public String source;
    
    public Integer fingerPrintType;
    
    public String secretData;
    
	public String nonce;
	
	public String pwdVerifyToken;
    
    /**
     * The parameter order differs from the field order: pwdVerifyToken comes before
     * fingerPrintType, and nonce before secretData, so positional calls must follow this signature
     * rather than the field list.
     */
    public FingerPrintOperationRequestType(RequestHead head,
			Integer operateType, String token, String sourceToken,
			String source, String pwdVerifyToken, Integer fingerPrintType, String nonce, String secretData) {
		this.requestHead = head;
		this.operateType = operateType;
		this.token = token;
		this.sourceToken = sourceToken;
		this.source = source;
		this.fingerPrintType = fingerPrintType;
		this.secretData = secretData;
		this.nonce = nonce;
		this.pwdVerifyToken = pwdVerifyToken;
	}

	@Override
	public boolean equals(Object obj) {
		// Each return path calls AppMethodBeat.o with the same id passed to AppMethodBeat.i here,
		// keeping the Matrix trace entry and exit paired; any new early return needs the same
		// call.
		AppMethodBeat.i(107527);
		if (obj == null){
            AppMethodBeat.o(107527);
		    return false;
        }
		// Exact class comparison means a subclass instance is never equal to this class, which
		// keeps equals symmetric.
		if (getClass() != obj.getClass()){
            AppMethodBeat.o(107527);
		    return false;
        }
		
		FingerPrintOperationRequestType othter = (FingerPrintOperationRequestType) obj;
		// Objects.equals treats two null fields as equal, so instances with matching unset fields
		// still compare equal.
		boolean result= Objects.equals(this.requestHead, othter.requestHead)
					&& Objects.equals(this.operateType, othter.operateType)
					&& Objects.equals(this.token, othter.token) 
					&& Objects.equals(this.sourceToken, othter.sourceToken) 
					&& Objects.equals(this.source, othter.source) 
					&& Objects.equals(this.fingerPrintType, othter.fingerPrintType) 
					&& Objects.equals(this.secretData, othter.secretData)
					&& Objects.equals(this.pwdVerifyToken, othter.pwdVerifyToken)
					&& Objects.equals(this.nonce, othter.nonce);
        AppMethodBeat.o(107527);
		return result;
	}
	/**
	 * Leaves every field null, including the head, until setters or direct assignment fill them.
	 */
	public FingerPrintOperationRequestType() {
        super();
    }

	public Integer getFingerPrintType() {
		return fingerPrintType;
	}

	public String getNonce() {
		return nonce;
	}

	public Integer getOperateType() {
		return operateType;
	}

	public String getPwdVerifyToken() {
		return pwdVerifyToken;
	}

	public String getSecretData() {
		return secretData;
	}

	public String getSource() {
		return source;
	}

	public String getSourceToken() {
		return sourceToken;
	}

	public String getToken() {
		return token;
	}

	@Override
	public int hashCode() {
		AppMethodBeat.i(107564);
		// A 31-based fold over the same nine fields equals compares, with null counted as 0; nonce
		// and pwdVerifyToken are taken in a different order than in equals, but the set is
		// identical, which is what keeps equal objects hashing alike. Multiplication wraps on int
		// overflow.
		final int prime = 31;
		int result = 1;
		result = prime * result
				+ ((requestHead == null) ? 0 : requestHead.hashCode());
		result = prime * result
			+ ((operateType == null) ? 0 : operateType.hashCode());
		result = prime * result
			+ ((token == null) ? 0 : token.hashCode());
		result = prime * result
			+ ((sourceToken == null) ? 0 : sourceToken.hashCode());
		result = prime * result
			+ ((source == null) ? 0 : source.hashCode());
		result = prime * result
			+ ((fingerPrintType == null) ? 0 : fingerPrintType.hashCode());
		result = prime * result
			+ ((secretData == null) ? 0 : secretData.hashCode());
		result = prime * result
			+ ((nonce == null) ? 0 : nonce.hashCode());
		result = prime * result
			+ ((pwdVerifyToken == null) ? 0 : pwdVerifyToken.hashCode());
		AppMethodBeat.o(107564);
		return result;
	}

	public void setFingerPrintType(Integer fingerPrintType) {
		this.fingerPrintType = fingerPrintType;
	}

	public void setNonce(String nonce) {
		this.nonce = nonce;
	}

	public void setOperateType(Integer operateType) {
		this.operateType = operateType;
	}

	public void setPwdVerifyToken(String pwdVerifyToken) {
		this.pwdVerifyToken = pwdVerifyToken;
	}

	public void setSecretData(String secretData) {
		this.secretData = secretData;
	}

	public void setSource(String source) {
		this.source = source;
	}

	public void setSourceToken(String sourceToken) {
		this.sourceToken = sourceToken;
	}

	public void setToken(String token) {
		this.token = token;
	}

	@Override
	public String toString() {
		AppMethodBeat.i(107579);
		// Labels the inherited requestHead as "head"; the other eight labels match the field
		// names.
		String result = MoreObjects.toStringHelper(this)
		.add("head", requestHead)
		.add("operateType", operateType)
		.add("token", token)
		.add("sourceToken", sourceToken)
		.add("source", source)
		.add("fingerPrintType", fingerPrintType)
		.add("secretData", secretData)
		.add("nonce", nonce)
		.add("pwdVerifyToken", pwdVerifyToken)
		.toString();
        AppMethodBeat.o(107579);
		return result;
	}
	
    
}
