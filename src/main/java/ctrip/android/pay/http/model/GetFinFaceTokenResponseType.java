/*
 * Response body for the face token call: the inherited response head plus four strings (token,
 * actions, faceToken, faceData). It can be built whole through the five-argument constructor or
 * piece by piece through setters. equals, hashCode and toString all cover the head and the four
 * strings, so they stay consistent with one another.
 */
package ctrip.android.pay.http.model;

import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.pay.foundation.http.model.PayHttpBaseResponse;
import ctrip.android.pay.foundation.http.model.ResponseHead;
import ctrip.android.pay.foundation.util.MoreObjects;

import java.io.Serializable;
import java.util.Objects;

/**
 * head comes from PayHttpBaseResponse; this class only adds the four string fields.
 */
public class GetFinFaceTokenResponseType extends PayHttpBaseResponse implements Serializable {
    /**
     * A fixed serialVersionUID keeps serialized responses compatible across builds.
     */
    private static final long serialVersionUID = 1;
    /**
     * token string
     */
    public String token;
    public String actions;
    /**
     * 校验字符串face_token string
     */
    public String faceToken;
    /**
     * 待解析字符串face_data
     */
    public String faceData;

    /**
     * Stores every argument as given; nothing is checked or copied.
     */
    public GetFinFaceTokenResponseType(ResponseHead head, String token, String actions, String faceToken,
            String faceData) {
        this.head = head;
        this.token = token;
        this.actions = actions;
        this.faceToken = faceToken;
        this.faceData = faceData;
    }

    public GetFinFaceTokenResponseType() {
    }

    @Override
    public boolean equals(Object o) {
        // Entry and exit markers use the same id, 439, on every return path.
        AppMethodBeat.i(439);
        if (o == null){
            AppMethodBeat.o(439);
            return false;
        }

        if (this.getClass() != o.getClass()){
            AppMethodBeat.o(439);
            return false;
        }

        GetFinFaceTokenResponseType temp = (GetFinFaceTokenResponseType) o;
        // Compares the head first, then the four strings; any null pair counts as equal, and the
        // first mismatch ends the check.
        boolean result = Objects.equals(this.head, temp.head)&&Objects.equals(this.token, temp.token)&&Objects.equals(this.actions, temp.actions)&&Objects.equals(this.faceToken, temp.faceToken)&&Objects.equals(this.faceData, temp.faceData);
        AppMethodBeat.o(439);
        return result;
    }

    public String getActions() {
        return this.actions;
    }

    public String getFaceData() {
        return this.faceData;
    }

    public String getFaceToken() {
        return this.faceToken;
    }

    public String getToken() {
        return this.token;
    }

    @Override
    public int hashCode() {
        AppMethodBeat.i(468);
        final int prime = 31;
        // Standard 31-multiplier fold in the same field order as equals, with nulls contributing
        // 0.
        int result = 1;
        result = prime * result+((this.head == null) ? 0 : this.head.hashCode());
        result = prime * result+((this.token == null) ? 0 : this.token.hashCode());
        result = prime * result+((this.actions == null) ? 0 : this.actions.hashCode());
        result = prime * result+((this.faceToken == null) ? 0 : this.faceToken.hashCode());
        result = prime * result+((this.faceData == null) ? 0 : this.faceData.hashCode());
        AppMethodBeat.o(468);
        return result;
    }

    public void setActions(String actions) {
        this.actions = actions;
    }


    public void setFaceData(String faceData) {
        this.faceData = faceData;
    }


    public void setFaceToken(String faceToken) {
        this.faceToken = faceToken;
    }


    public void setToken(String token) {
        this.token = token;
    }

    @Override
    public String toString() {
        AppMethodBeat.i(480);
        // Lists the head first, then the strings in declaration order.
        String toString = MoreObjects.toStringHelper(this)
                .add("head", this.head)
                .add("token", this.token)
                .add("actions", this.actions)
                .add("faceToken", this.faceToken)
                .add("faceData", this.faceData)
                .toString();
        AppMethodBeat.o(480);
        return toString;
    }
}
