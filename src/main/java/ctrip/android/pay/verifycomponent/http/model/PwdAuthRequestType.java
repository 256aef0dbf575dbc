/*
 * Holds the values of one request: tokens and identifiers, a touchPayInfo object, fingerprint
 * flags and type, an auth type, merchant id, phone number and country code, smsCode, faceRegToken,
 * a degrade flag and a nonce, beside the requestHead inherited from PayHttpBaseRequest. Callers
 * fill it through the sixteen-argument constructor, or through the empty constructor followed by
 * setters or writes to the public fields. Both routes set the same storage. equals, hashCode,
 * toString and the full constructor each handle the same sixteen values with requestHead first, so
 * a new field has to be added to all four to keep equal objects hashing alike.
 */
package ctrip.android.pay.verifycomponent.http.model;

import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.pay.foundation.http.model.PayHttpBaseRequest;
import ctrip.android.pay.foundation.http.model.RequestHead;
import ctrip.android.pay.foundation.util.MoreObjects;

import java.util.Objects;

public class PwdAuthRequestType extends PayHttpBaseRequest {
    /**
     * Java serialization uses this value to match a stream to the class, so changing it breaks
     * reading objects written before.
     */
    private final static long serialVersionUID = 0x1L;

    public String sourceToken;

    public String requestId;

    public String sdata;

    /**
     * Since equals and hashCode delegate to touchPayInfo's own equals and hashCode, that class
     * decides how this field compares.
     */
    public TouchPayInfo touchPayInfo;

    /**
     * Boxed fields such as this one, fingerPrintType, authType and degradeVerify stay null until
     * set. equals and hashCode treat null as a value of its own rather than as false or 0.
     */
    public Boolean fingerPrintOn;

    public String source;

    public Integer fingerPrintType;

    public Integer authType;

    public String merchantId;

    public String phoneNo;

    public String phoneCountryCode;

    public String smsCode;

    public String faceRegToken;

    public Boolean degradeVerify;

    public String nonce;

    public PwdAuthRequestType() {

    }

    /**
     * Returns false for null and for any other runtime class, so a subclass instance never equals
     * this one. Every return path closes the AppMethodBeat trace opened with the same id.
     */
    @Override public boolean equals(Object object) {
        AppMethodBeat.i(108701);
        if (object == null) {
            AppMethodBeat.o(108701);
            return false;
        }
        if (this.getClass() != object.getClass()) {
            AppMethodBeat.o(108701);
            return false;
        }
        PwdAuthRequestType inst = (PwdAuthRequestType) object;
        // The sixteen comparisons are chained with &&, so the first mismatch skips the rest.
        // Objects.equals makes null match only null.
        boolean equal = Objects.equals(this.requestHead, inst.requestHead) &&
                Objects.equals(this.sourceToken, inst.sourceToken) &&
                Objects.equals(this.requestId, inst.requestId) &&
                Objects.equals(this.sdata, inst.sdata) &&
                Objects.equals(this.touchPayInfo, inst.touchPayInfo) &&
                Objects.equals(this.fingerPrintOn, inst.fingerPrintOn) &&
                Objects.equals(this.source, inst.source) &&
                Objects.equals(this.fingerPrintType, inst.fingerPrintType) &&
                Objects.equals(this.authType, inst.authType) &&
                Objects.equals(this.merchantId, inst.merchantId) &&
                Objects.equals(this.phoneNo, inst.phoneNo) &&
                Objects.equals(this.phoneCountryCode, inst.phoneCountryCode) &&
                Objects.equals(this.smsCode, inst.smsCode) &&
                Objects.equals(this.faceRegToken, inst.faceRegToken) &&
                Objects.equals(this.degradeVerify, inst.degradeVerify) &&
                Objects.equals(this.nonce, inst.nonce);
        AppMethodBeat.o(108701);
        return equal;
    }

    public Integer getAuthType() {
        return authType;
    }

    public String getFaceRegToken() {
        return faceRegToken;
    }

    public Integer getFingerPrintType() {
        return fingerPrintType;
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

    public String getSdata() {
        return sdata;
    }

    public String getSmsCode() {
        return smsCode;
    }

    public String getSource() {
        return source;
    }

    public String getSourceToken() {
        return sourceToken;
    }

    public TouchPayInfo getTouchPayInfo() {
        return touchPayInfo;
    }

    /**
     * Folds each field into i as i*31 + fieldHash in declaration order, with null contributing 0.
     * Overflow wraps silently as int arithmetic does. For example, requestHead null and
     * sourceToken "a" (hash 97) give 31 after the first step and 31*31+97 = 1058 after the second.
     */
    @Override public int hashCode() {
        AppMethodBeat.i(108756);
        int i = 1;
        i = (i * 0x1f) + (requestHead == null ? 0 : requestHead.hashCode());
        i = (i * 0x1f) + (sourceToken == null ? 0 : sourceToken.hashCode());
        i = (i * 0x1f) + (requestId == null ? 0 : requestId.hashCode());
        i = (i * 0x1f) + (sdata == null ? 0 : sdata.hashCode());
        i = (i * 0x1f) + (touchPayInfo == null ? 0 : touchPayInfo.hashCode());
        i = (i * 0x1f) + (fingerPrintOn == null ? 0 : fingerPrintOn.hashCode());
        i = (i * 0x1f) + (source == null ? 0 : source.hashCode());
        i = (i * 0x1f) + (fingerPrintType == null ? 0 : fingerPrintType.hashCode());
        i = (i * 0x1f) + (authType == null ? 0 : authType.hashCode());
        i = (i * 0x1f) + (merchantId == null ? 0 : merchantId.hashCode());
        i = (i * 0x1f) + (phoneNo == null ? 0 : phoneNo.hashCode());
        i = (i * 0x1f) + (phoneCountryCode == null ? 0 : phoneCountryCode.hashCode());
        i = (i * 0x1f) + (smsCode == null ? 0 : smsCode.hashCode());
        i = (i * 0x1f) + (faceRegToken == null ? 0 : faceRegToken.hashCode());
        i = (i * 0x1f) + (degradeVerify == null ? 0 : degradeVerify.hashCode());
        i = (i * 0x1f) + (nonce == null ? 0 : nonce.hashCode());
        AppMethodBeat.o(108756);
        return i;
    }

    /**
     * Returns the boxed Boolean as stored. It is null when never set, so callers must check for
     * null before unboxing to boolean.
     */
    public Boolean isDegradeVerify() {
        return degradeVerify;
    }

    /**
     * Same rule as isDegradeVerify: a null result means the flag was never set, and unboxing it
     * throws.
     */
    public Boolean isFingerPrintOn() {
        return fingerPrintOn;
    }

    public void setAuthType(Integer authType) {
        this.authType = authType;
    }

    public void setDegradeVerify(Boolean degradeVerify) {
        this.degradeVerify = degradeVerify;
    }

    public void setFaceRegToken(String faceRegToken) {
        this.faceRegToken = faceRegToken;
    }

    public void setFingerPrintOn(Boolean fingerPrintOn) {
        this.fingerPrintOn = fingerPrintOn;
    }

    public void setFingerPrintType(Integer fingerPrintType) {
        this.fingerPrintType = fingerPrintType;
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

    public void setSdata(String sdata) {
        this.sdata = sdata;
    }

    public void setSmsCode(String smsCode) {
        this.smsCode = smsCode;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setSourceToken(String sourceToken) {
        this.sourceToken = sourceToken;
    }

    public void setTouchPayInfo(TouchPayInfo touchPayInfo) {
        this.touchPayInfo = touchPayInfo;
    }

    /**
     * Lists every field by name in the same order as equals, with values exactly as stored.
     * smsCode, phoneNo, faceRegToken and nonce therefore appear in the output.
     */
    @Override public String toString() {
        AppMethodBeat.i(108772);
        String s = MoreObjects.toStringHelper(this)
                .add("requestHead", requestHead)
                .add("sourceToken", sourceToken)
                .add("requestId", requestId)
                .add("sdata", sdata)
                .add("touchPayInfo", touchPayInfo)
                .add("fingerPrintOn", fingerPrintOn)
                .add("source", source)
                .add("fingerPrintType", fingerPrintType)
                .add("authType", authType)
                .add("merchantId", merchantId)
                .add("phoneNo", phoneNo)
                .add("phoneCountryCode", phoneCountryCode)
                .add("smsCode", smsCode)
                .add("faceRegToken", faceRegToken)
                .add("degradeVerify", degradeVerify)
                .add("nonce", nonce)
                .toString();
        AppMethodBeat.o(108772);
        return s;
    }

    /**
     * Stores each argument in the field of the same name with no checks. Null arguments leave
     * fields null, and the passed touchPayInfo reference is shared with the caller rather than
     * copied.
     */
    public PwdAuthRequestType(RequestHead requestHead, String sourceToken, String requestId, String sdata,
            TouchPayInfo touchPayInfo, Boolean fingerPrintOn, String source, Integer fingerPrintType,
            Integer authType, String merchantId, String phoneNo, String phoneCountryCode, String smsCode,
            String faceRegToken, Boolean degradeVerify, String nonce) {
        this.requestHead = requestHead;
        this.sourceToken = sourceToken;
        this.requestId = requestId;
        this.sdata = sdata;
        this.touchPayInfo = touchPayInfo;
        this.fingerPrintOn = fingerPrintOn;
        this.source = source;
        this.fingerPrintType = fingerPrintType;
        this.authType = authType;
        this.merchantId = merchantId;
        this.phoneNo = phoneNo;
        this.phoneCountryCode = phoneCountryCode;
        this.smsCode = smsCode;
        this.faceRegToken = faceRegToken;
        this.degradeVerify = degradeVerify;
        this.nonce = nonce;
    }
}
