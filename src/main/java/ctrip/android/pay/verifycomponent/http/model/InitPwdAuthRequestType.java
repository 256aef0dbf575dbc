/*
 * Describes an initialization request for password authentication tied to a device: besides the
 * inherited request head it carries device information, a request id, a key identifier, source and
 * source token, a fingerprint type and an auth type. It overrides the head accessors to read and
 * write the inherited requestHead field directly. equals and hashCode both cover the head and all
 * seven own fields, so the pair stays consistent, and toString reports the same eight values.
 */
package ctrip.android.pay.verifycomponent.http.model;

import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.pay.business.http.model.PayDeviceInformation;
import ctrip.android.pay.foundation.http.model.PayHttpBaseRequest;
import ctrip.android.pay.foundation.http.model.RequestHead;
import ctrip.android.pay.foundation.util.MoreObjects;

import java.util.Objects;

public class InitPwdAuthRequestType extends PayHttpBaseRequest {
    private static final long serialVersionUID = 1L;

    /**
     * Compared via PayDeviceInformation's own equals and hashCode, so value equality here depends
     * on how that class defines them.
     */
    public PayDeviceInformation deviceInfo;

    public String requestId;

    public String keyGuid;

    public String source;  /*  来源  */

    public String sourceToken;

    public Integer fingerPrintType; /*  指纹类型  */

    public Integer authType;

    /**
     * Parameter order matches field order, with the head first; any argument may be null since
     * none is checked.
     */
    public InitPwdAuthRequestType(RequestHead requestHead, PayDeviceInformation deviceInfo, String requestId, String keyGuid, String source, String sourceToken, Integer fingerPrintType, Integer authType) {
        this.requestHead = requestHead;
        this.deviceInfo = deviceInfo;
        this.requestId = requestId;
        this.keyGuid = keyGuid;
        this.source = source;
        this.sourceToken = sourceToken;
        this.fingerPrintType = fingerPrintType;
        this.authType = authType;
    }

    /**
     * Returns and sets the same inherited field the constructor assigns, so changes through either
     * path are seen by equals, hashCode and toString.
     */
    @Override
    public RequestHead getRequestHead() {
        return this.requestHead;
    }

    @Override
    public void setRequestHead(RequestHead requestHead) {
        this.requestHead = requestHead;
    }

    @Override
    public boolean equals(Object obj) {
        // Every exit, including both early false returns, closes this trace id with
        // AppMethodBeat.o before returning.
        AppMethodBeat.i(107785);
        if (obj == null) {
            AppMethodBeat.o(107785);
            return false;
        }
        if (getClass() != obj.getClass()) {
            AppMethodBeat.o(107785);
            return false;
        }

        InitPwdAuthRequestType other = (InitPwdAuthRequestType) obj;
        // Compares all eight fields with Objects.equals, so two nulls count as a match and
        // evaluation stops at the first differing field.
        boolean result=Objects.equals(this.requestHead, other.requestHead)
            && Objects.equals(this.deviceInfo, other.deviceInfo)
            && Objects.equals(this.requestId, other.requestId)
            && Objects.equals(this.keyGuid, other.keyGuid)
            && Objects.equals(this.source, other.source)
            && Objects.equals(this.sourceToken, other.sourceToken)
            && Objects.equals(this.fingerPrintType, other.fingerPrintType)
            && Objects.equals(this.authType, other.authType);
        AppMethodBeat.o(107785);
        return result;
    }
    /**
     * No-arg form leaves every field, including the head, null until set.
     */
    public InitPwdAuthRequestType() {
        super();
    }

    public Integer getAuthType() {
        return authType;
    }

    public PayDeviceInformation getDeviceInfo() {
        return deviceInfo;
    }

    public Integer getFingerPrintType() {
        return fingerPrintType;
    }

    public String getKeyGuid() {
        return keyGuid;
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

    @Override
    public int hashCode() {
        AppMethodBeat.i(107830);
        // Folds fields in the same order equals compares them, null as 0; with all eight null the
        // value is 31 to the eighth power, which exceeds int range and wraps, as int arithmetic
        // permits.
        final int prime = 31;
        int result = 1;
        result = prime * result
            + ((requestHead == null) ? 0 : requestHead.hashCode());
        result = prime * result
            + ((deviceInfo == null) ? 0 : deviceInfo.hashCode());
        result = prime * result
            + ((requestId == null) ? 0 : requestId.hashCode());
        result = prime * result
            + ((keyGuid == null) ? 0 : keyGuid.hashCode());
        result = prime * result
            + ((source == null) ? 0 : source.hashCode());
        result = prime * result
            + ((sourceToken == null) ? 0 : sourceToken.hashCode());
        result = prime * result
            + ((fingerPrintType == null) ? 0 : fingerPrintType.hashCode());
        result = prime * result
            + ((authType == null) ? 0 : authType.hashCode());
        AppMethodBeat.o(107830);
        return result;
    }

    public void setAuthType(Integer authType) {
        this.authType = authType;
    }

    public void setDeviceInfo(PayDeviceInformation deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    public void setFingerPrintType(Integer fingerPrintType) {
        this.fingerPrintType = fingerPrintType;
    }

    public void setKeyGuid(String keyGuid) {
        this.keyGuid = keyGuid;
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

    @Override
    public String toString() {
        AppMethodBeat.i(107841);
        // Labels the head "requestHead", whereas FingerPrintOperationRequestType labels the same
        // field "head".
        String result = MoreObjects.toStringHelper(this)
            .add("requestHead", requestHead)
            .add("deviceInfo", deviceInfo)
            .add("requestId", requestId)
            .add("keyGuid", keyGuid)
            .add("source", source)
            .add("sourceToken", sourceToken)
            .add("fingerPrintType", fingerPrintType)
            .add("authType", authType)
            .toString();
        AppMethodBeat.o(107841);
        return result;
    }

}
