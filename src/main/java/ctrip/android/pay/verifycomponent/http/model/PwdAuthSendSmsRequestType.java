/*
 * Holds the values of a request: requestId, source, sourceToken, merchantId, phoneNo,
 * phoneCountryCode and nonce, beside the inherited requestHead. It is filled by the eight-argument
 * constructor, or by setters and public fields after the empty constructor. equals, hashCode,
 * toString and that constructor all treat the eight values in one order, starting with
 * requestHead, so a new field must be added to each of them.
 */
package ctrip.android.pay.verifycomponent.http.model;

import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.pay.foundation.http.model.PayHttpBaseRequest;
import ctrip.android.pay.foundation.http.model.RequestHead;
import ctrip.android.pay.foundation.util.MoreObjects;

import java.util.Objects;

public class PwdAuthSendSmsRequestType extends PayHttpBaseRequest {
    /**
     * Java serialization pairs streams with this class by this value; altering it makes instances
     * serialized earlier unreadable.
     */
    private final static long serialVersionUID = 0x1L;

    public String requestId;

    public String source;

    public String sourceToken;

    public String merchantId;

    /**
     * phoneNo and phoneCountryCode are compared and hashed separately. The same digits split
     * differently between the two fields therefore make a different, unequal request.
     */
    public String phoneNo;

    public String phoneCountryCode;

    public String nonce;

    public PwdAuthSendSmsRequestType() {

    }

    /**
     * Gives false for null or a different runtime class, subclasses included. It then compares all
     * eight values with Objects.equals, where null equals only null. Every exit calls
     * AppMethodBeat.o with the id used on entry.
     */
    @Override public boolean equals(Object object) {
        AppMethodBeat.i(109017);
        if (object == null) {
            AppMethodBeat.o(109017);
            return false;
        }
        if (this.getClass() != object.getClass()) {
            AppMethodBeat.o(109017);
            return false;
        }
        PwdAuthSendSmsRequestType inst = (PwdAuthSendSmsRequestType) object;
        boolean equal = Objects.equals(this.requestHead, inst.requestHead) &&
                Objects.equals(this.requestId, inst.requestId) &&
                Objects.equals(this.source, inst.source) &&
                Objects.equals(this.sourceToken, inst.sourceToken) &&
                Objects.equals(this.merchantId, inst.merchantId) &&
                Objects.equals(this.phoneNo, inst.phoneNo) &&
                Objects.equals(this.phoneCountryCode, inst.phoneCountryCode) &&
                Objects.equals(this.nonce, inst.nonce);
        AppMethodBeat.o(109017);
        return equal;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public String getNonce() {
        return nonce;
    }

    public String getPhoneCountryCode() {
        return phoneCountryCode;
    }

    public String getPhoneNo() {
        return phoneNo;
    }

    public String getRequestId() {
        return requestId;
    }

    public String getSource() {
        return source;
    }

    public String getSourceToken() {
        return sourceToken;
    }

    @Override public int hashCode() {
        AppMethodBeat.i(109059);
        int i = 1;
        // Each step computes i*31 + hash, with null as 0, and overflow wraps silently. With all
        // eight fields null the first two steps yield 31 and 961.
        i = (i * 0x1f) + (requestHead == null ? 0 : requestHead.hashCode());
        i = (i * 0x1f) + (requestId == null ? 0 : requestId.hashCode());
        i = (i * 0x1f) + (source == null ? 0 : source.hashCode());
        i = (i * 0x1f) + (sourceToken == null ? 0 : sourceToken.hashCode());
        i = (i * 0x1f) + (merchantId == null ? 0 : merchantId.hashCode());
        i = (i * 0x1f) + (phoneNo == null ? 0 : phoneNo.hashCode());
        i = (i * 0x1f) + (phoneCountryCode == null ? 0 : phoneCountryCode.hashCode());
        i = (i * 0x1f) + (nonce == null ? 0 : nonce.hashCode());
        AppMethodBeat.o(109059);
        return i;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public void setNonce(String nonce) {
        this.nonce = nonce;
    }

    public void setPhoneCountryCode(String phoneCountryCode) {
        this.phoneCountryCode = phoneCountryCode;
    }

    public void setPhoneNo(String phoneNo) {
        this.phoneNo = phoneNo;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setSourceToken(String sourceToken) {
        this.sourceToken = sourceToken;
    }

    /**
     * Output names every field in equals order with its stored value, phoneNo and nonce included.
     */
    @Override public String toString() {
        AppMethodBeat.i(109075);
        String s = MoreObjects.toStringHelper(this)
                .add("requestHead", requestHead)
                .add("requestId", requestId)
                .add("source", source)
                .add("sourceToken", sourceToken)
                .add("merchantId", merchantId)
                .add("phoneNo", phoneNo)
                .add("phoneCountryCode", phoneCountryCode)
                .add("nonce", nonce)
                .toString();
        AppMethodBeat.o(109075);
        return s;
    }

    /**
     * Copies each argument reference straight into its field with no validation, so nulls stay
     * null. The parameter order matches the field declarations.
     */
    public PwdAuthSendSmsRequestType(RequestHead requestHead, String requestId, String source,
            String sourceToken, String merchantId, String phoneNo, String phoneCountryCode, String nonce) {
        this.requestHead = requestHead;
        this.requestId = requestId;
        this.source = source;
        this.sourceToken = sourceToken;
        this.merchantId = merchantId;
        this.phoneNo = phoneNo;
        this.phoneCountryCode = phoneCountryCode;
        this.nonce = nonce;
    }
}
