/*
 * Request body for fetching a face token: it carries the inherited requestHead plus eleven string
 * fields. The eight-argument constructor sets the head and the first seven strings. sdkActionType,
 * orgChannel, needAgreement and liveCheckType stay null until their setters run or the public
 * fields are assigned. equals, hashCode and toString all cover the head and all eleven strings, so
 * two requests compare equal only when every one of these matches, the head included.
 */
package ctrip.android.pay.http.model;

import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.pay.foundation.http.model.PayHttpBaseRequest;
import ctrip.android.pay.foundation.http.model.RequestHead;
import ctrip.android.pay.foundation.util.MoreObjects;

import java.io.Serializable;
import java.util.Objects;

/**
 * requestHead is inherited from PayHttpBaseRequest and is treated here like the class's own
 * fields.
 */
public class GetFinFaceTokenRequestType extends PayHttpBaseRequest implements Serializable {
    /**
     * A fixed serialVersionUID keeps serialized requests compatible across builds while the fields
     * stay compatible.
     */
    private static final long serialVersionUID = 1;

    public String payToken;
    public String source;
    public String prodNo;
    public String tppCode;
    public String realSource;
    public String faceSdkVersion;
    public String pwdModuleNonce;
    /**
     * The four fields from here on have no constructor parameter, so a constructed request leaves
     * them null.
     */
    public String sdkActionType;
    public String orgChannel;
    public String needAgreement;
    public String liveCheckType;

    /**
     * Assigns references directly, with no copying or validation; null arguments are stored as
     * null.
     */
    public GetFinFaceTokenRequestType(RequestHead requestHead, String payToken, String source, String prodNo,
            String tppCode, String realSource, String faceSdkVersion, String pwdModuleNonce) {
        this.requestHead = requestHead;
        this.payToken = payToken;
        this.source = source;
        this.prodNo = prodNo;
        this.tppCode = tppCode;
        this.realSource = realSource;
        this.faceSdkVersion = faceSdkVersion;
        this.pwdModuleNonce = pwdModuleNonce;
    }

    public GetFinFaceTokenRequestType() {
    }

    @Override
    public boolean equals(Object o) {
        // The entry and exit trace calls share the id 272, and each early return closes the pair
        // before leaving.
        AppMethodBeat.i(272);
        if (o == null){
            AppMethodBeat.o(272);
            return false;
        }

        // The exact class check rejects subclasses, so a subclass request never equals this type
        // even when every field matches.
        if (this.getClass() != o.getClass()){
            AppMethodBeat.o(272);
            return false;
        }

        GetFinFaceTokenRequestType temp = (GetFinFaceTokenRequestType) o;
        // && stops at the first mismatch. Head equality depends on RequestHead.equals, and each
        // string pair is null-safe through Objects.equals.
        boolean result = Objects.equals(this.requestHead, temp.requestHead)&&Objects.equals(this.payToken, temp.payToken)&&Objects.equals(this.source, temp.source)&&Objects.equals(this.prodNo, temp.prodNo)&&Objects.equals(this.tppCode, temp.tppCode)&&Objects.equals(this.realSource, temp.realSource)&&Objects.equals(this.faceSdkVersion, temp.faceSdkVersion)&&Objects.equals(this.pwdModuleNonce, temp.pwdModuleNonce)
                &&Objects.equals(this.sdkActionType, temp.sdkActionType)
                &&Objects.equals(this.orgChannel, temp.orgChannel)
                &&Objects.equals(this.needAgreement, temp.needAgreement)
                &&Objects.equals(this.liveCheckType, temp.liveCheckType)
                ;
        AppMethodBeat.o(272);
        return result;
    }

    public String getFaceSdkVersion() {
        return this.faceSdkVersion;
    }

    public String getLiveCheckType() {
        return this.liveCheckType;
    }

    public String getNeedAgreement() {
        return this.needAgreement;
    }

    /**
     * Returns the same field the other getters would, just written on one line.
     */
    public String getOrgChannel() { return orgChannel; }

    public String getPayToken() {
        return this.payToken;
    }

    public String getProdNo() {
        return this.prodNo;
    }

    public String getPwdModuleNonce() {
        return this.pwdModuleNonce;
    }

    public String getRealSource() {
        return this.realSource;
    }

    public String getSdkActionType() {
        return this.sdkActionType;
    }

    public String getSource() {
        return this.source;
    }

    public String getTppCode() {
        return this.tppCode;
    }

    @Override
    public int hashCode() {
        AppMethodBeat.i(314);
        final int prime = 31;
        // Each term is multiplied by a different power of 31. Swapping the values of source and
        // prodNo therefore usually changes the hash even though the same strings are present.
        int result = 1;
        // A null head contributes 0; otherwise the head's own hashCode is used, matching how
        // equals compares it.
        result = prime * result+((this.requestHead == null) ? 0 : this.requestHead.hashCode());
        result = prime * result+((this.payToken == null) ? 0 : this.payToken.hashCode());
        result = prime * result+((this.source == null) ? 0 : this.source.hashCode());
        result = prime * result+((this.prodNo == null) ? 0 : this.prodNo.hashCode());
        result = prime * result+((this.tppCode == null) ? 0 : this.tppCode.hashCode());
        result = prime * result+((this.realSource == null) ? 0 : this.realSource.hashCode());
        result = prime * result+((this.faceSdkVersion == null) ? 0 : this.faceSdkVersion.hashCode());
        result = prime * result+((this.pwdModuleNonce == null) ? 0 : this.pwdModuleNonce.hashCode());
        result = prime * result+((this.sdkActionType == null) ? 0 : this.sdkActionType.hashCode());
        result = prime * result+((this.orgChannel == null) ? 0 : this.orgChannel.hashCode());
        result = prime * result+((this.needAgreement == null) ? 0 : this.needAgreement.hashCode());
        result = prime * result+((this.liveCheckType == null) ? 0 : this.liveCheckType.hashCode());
        AppMethodBeat.o(314);
        return result;
    }

    public void setFaceSdkVersion(String faceSdkVersion) {
        this.faceSdkVersion = faceSdkVersion;
    }

    public void setLiveCheckType(String liveCheckType) {
        this.liveCheckType = liveCheckType;
    }

    public void setNeedAgreement(String needAgreement) {
        this.needAgreement = needAgreement;
    }

    public void setOrgChannel(String orgChannel) {
        this.orgChannel = orgChannel;
    }

    public void setPayToken(String payToken) {
        this.payToken = payToken;
    }


    public void setProdNo(String prodNo) {
        this.prodNo = prodNo;
    }


    public void setPwdModuleNonce(String pwdModuleNonce) {
        this.pwdModuleNonce = pwdModuleNonce;
    }


    public void setRealSource(String realSource) {
        this.realSource = realSource;
    }


    public void setSdkActionType(String sdkActionType) {
        this.sdkActionType = sdkActionType;
    }


    public void setSource(String source) {
        this.source = source;
    }


    public void setTppCode(String tppCode) {
        this.tppCode = tppCode;
    }

    @Override
    public String toString() {
        AppMethodBeat.i(338);
        // requestHead is added through its own toString, followed by the eleven strings in
        // declaration order.
        String toString = MoreObjects.toStringHelper(this)
                .add("requestHead", this.requestHead)
                .add("payToken", this.payToken)
                .add("source", this.source)
                .add("prodNo", this.prodNo)
                .add("tppCode", this.tppCode)
                .add("realSource", this.realSource)
                .add("faceSdkVersion", this.faceSdkVersion)
                .add("pwdModuleNonce", this.pwdModuleNonce)
                .add("sdkActionType", this.sdkActionType)
                .add("orgChannel", this.orgChannel)
                .add("needAgreement", this.needAgreement)
                .add("liveCheckType", this.liveCheckType)
                .toString();
        AppMethodBeat.o(338);
        return toString;
    }
}
