/*
 * Response model for an auth call holding a result code and message, a token, a fingerPrintResult
 * object, two degrade flags with degradeVerifyData, a prompt message and extendData, beside the
 * inherited head. Instances start empty and are filled through setters or public fields, or built
 * in one step with the ten-argument constructor. equals, hashCode and toString all cover the same
 * ten values, which keeps equal objects hashing alike.
 */
package ctrip.android.pay.verifycomponent.http.model;

import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.pay.foundation.http.model.PayHttpBaseResponse;
import ctrip.android.pay.foundation.http.model.ResponseHead;
import ctrip.android.pay.foundation.util.MoreObjects;

import java.util.Objects;

public class PwdAuthResponseType extends PayHttpBaseResponse {
    /**
     * Java serialization matches streams to this class by this value; changing it stops earlier
     * serialized instances from being read.
     */
    private final static long serialVersionUID = 0x1L;

    public String resultCode;

    public String message;

    public String token;

    /**
     * equals and hashCode here delegate to FingerPrintResult's own methods for this field.
     */
    public FingerPrintResult fingerPrintResult;

    /**
     * This class gives supportDegradeVerify no getter or setter, so it is reached only through the
     * public field or the full constructor. It still takes part in equals, hashCode and toString.
     */
    public Boolean supportDegradeVerify;

    public String degradeVerifyData;

    public String popPromptMsg;

    public String extendData;

    public Boolean degradeToPwd;

    public PwdAuthResponseType() {

    }

    /**
     * Null and any other runtime class, subclasses included, give false before the fields are
     * compared. Each return closes the trace opened by AppMethodBeat.i with the same id.
     */
    @Override public boolean equals(Object object) {
        AppMethodBeat.i(108879);
        if (object == null) {
            AppMethodBeat.o(108879);
            return false;
        }
        if (this.getClass() != object.getClass()) {
            AppMethodBeat.o(108879);
            return false;
        }
        PwdAuthResponseType inst = (PwdAuthResponseType) object;
        // equals tests degradeToPwd before extendData, while hashCode and toString take extendData
        // first. The order of the && terms changes only which mismatch ends the chain, not the
        // result.
        boolean equal = Objects.equals(this.head, inst.head) &&
                Objects.equals(this.resultCode, inst.resultCode) &&
                Objects.equals(this.message, inst.message) &&
                Objects.equals(this.token, inst.token) &&
                Objects.equals(this.fingerPrintResult, inst.fingerPrintResult) &&
                Objects.equals(this.supportDegradeVerify, inst.supportDegradeVerify) &&
                Objects.equals(this.degradeVerifyData, inst.degradeVerifyData) &&
                Objects.equals(this.popPromptMsg, inst.popPromptMsg) &&
                Objects.equals(this.degradeToPwd, inst.degradeToPwd) &&
                Objects.equals(this.extendData, inst.extendData);
        AppMethodBeat.o(108879);
        return equal;
    }

    /**
     * Returns the boxed flag as stored. It is null when never set, so check for null before
     * unboxing.
     */
    public Boolean getDegradeToPwd() {
        return degradeToPwd;
    }

    public String getDegradeVerifyData() {
        return degradeVerifyData;
    }

    public String getExtendData() {
        return extendData;
    }

    public FingerPrintResult getFingerPrintResult() {
        return fingerPrintResult;
    }

    public String getMessage() {
        return message;
    }

    public String getPopPromptMsg() {
        return popPromptMsg;
    }

    public String getResultCode() {
        return resultCode;
    }

    public String getToken() {
        return token;
    }

    @Override public int hashCode() {
        AppMethodBeat.i(108920);
        int i = 1;
        // Same scheme as the other models, i*31 + hash with null as 0. With head null and
        // resultCode "a" (hash 97), i is 31 after the head step and 1058 after the resultCode
        // step.
        i = (i * 0x1f) + (head == null ? 0 : head.hashCode());
        i = (i * 0x1f) + (resultCode == null ? 0 : resultCode.hashCode());
        i = (i * 0x1f) + (message == null ? 0 : message.hashCode());
        i = (i * 0x1f) + (token == null ? 0 : token.hashCode());
        i = (i * 0x1f) + (fingerPrintResult == null ? 0 : fingerPrintResult.hashCode());
        i = (i * 0x1f) + (supportDegradeVerify == null ? 0 : supportDegradeVerify.hashCode());
        i = (i * 0x1f) + (degradeVerifyData == null ? 0 : degradeVerifyData.hashCode());
        i = (i * 0x1f) + (popPromptMsg == null ? 0 : popPromptMsg.hashCode());
        i = (i * 0x1f) + (extendData == null ? 0 : extendData.hashCode());
        i = (i * 0x1f) + (degradeToPwd == null ? 0 : degradeToPwd.hashCode());
        AppMethodBeat.o(108920);
        return i;
    }

    public void setDegradeToPwd(Boolean degradeToPwd) {
        this.degradeToPwd = degradeToPwd;
    }

    public void setDegradeVerifyData(String degradeVerifyData) {
        this.degradeVerifyData = degradeVerifyData;
    }

    public void setExtendData(String extendData) {
        this.extendData = extendData;
    }

    public void setFingerPrintResult(FingerPrintResult fingerPrintResult) {
        this.fingerPrintResult = fingerPrintResult;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setPopPromptMsg(String popPromptMsg) {
        this.popPromptMsg = popPromptMsg;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public void setToken(String token) {
        this.token = token;
    }

    @Override public String toString() {
        AppMethodBeat.i(108934);
        String s = MoreObjects.toStringHelper(this)
                .add("head", head)
                .add("resultCode", resultCode)
                .add("message", message)
                .add("token", token)
                .add("fingerPrintResult", fingerPrintResult)
                .add("supportDegradeVerify", supportDegradeVerify)
                .add("degradeVerifyData", degradeVerifyData)
                .add("popPromptMsg", popPromptMsg)
                .add("extendData", extendData)
                .add("degradeToPwd", degradeToPwd)
                .toString();
        AppMethodBeat.o(108934);
        return s;
    }

    /**
     * Parameter order differs from field order: degradeToPwd comes seventh, ahead of
     * degradeVerifyData, popPromptMsg and extendData, so positional callers must follow this list
     * rather than the declarations. Each argument is stored as passed, with no checks.
     */
    public PwdAuthResponseType(ResponseHead head, String resultCode, String message,
            String token, FingerPrintResult fingerPrintResult, Boolean supportDegradeVerify,
            Boolean degradeToPwd, String degradeVerifyData, String popPromptMsg, String extendData) {
        this.head = head;
        this.resultCode = resultCode;
        this.message = message;
        this.token = token;
        this.fingerPrintResult = fingerPrintResult;
        this.supportDegradeVerify = supportDegradeVerify;
        this.degradeVerifyData = degradeVerifyData;
        this.popPromptMsg = popPromptMsg;
        this.extendData = extendData;
        this.degradeToPwd = degradeToPwd;
    }
}
