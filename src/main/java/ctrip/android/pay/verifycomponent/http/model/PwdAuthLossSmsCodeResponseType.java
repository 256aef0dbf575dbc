/*
 * Response model holding one string, degradeVerifyData, beside the head field inherited from
 * PayHttpBaseResponse. equals, hashCode and toString all use exactly those two values, so two
 * instances with equal head and equal degradeVerifyData compare equal and hash alike.
 */
package ctrip.android.pay.verifycomponent.http.model;

import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.pay.foundation.http.model.PayHttpBaseResponse;
import ctrip.android.pay.foundation.http.model.ResponseHead;
import ctrip.android.pay.foundation.util.MoreObjects;

import java.util.Objects;

public class PwdAuthLossSmsCodeResponseType extends PayHttpBaseResponse {
    /**
     * Java serialization matches a stream to this class by this value, so changing it stops
     * objects written earlier from being read back.
     */
    private final static long serialVersionUID = 0x1L;

    public String degradeVerifyData;

    public PwdAuthLossSmsCodeResponseType() {

    }

    /**
     * Returns false for null and for any other runtime class, subclasses included. Otherwise it
     * compares head and degradeVerifyData with Objects.equals, so two nulls count as equal. Each
     * return path calls AppMethodBeat.o with the same id passed to AppMethodBeat.i, which keeps
     * the trace markers paired.
     */
    @Override public boolean equals(Object object) {
        AppMethodBeat.i(108562);
        if (object == null) {
            AppMethodBeat.o(108562);
            return false;
        }
        if (this.getClass() != object.getClass()) {
            AppMethodBeat.o(108562);
            return false;
        }
        PwdAuthLossSmsCodeResponseType inst = (PwdAuthLossSmsCodeResponseType) object;
        boolean equal = Objects.equals(this.head, inst.head) &&
                Objects.equals(this.degradeVerifyData, inst.degradeVerifyData);
        AppMethodBeat.o(108562);
        return equal;
    }

    public String getDegradeVerifyData() {
        return degradeVerifyData;
    }

    @Override public int hashCode() {
        AppMethodBeat.i(108572);
        int i = 1;
        // Starts at 1 and folds in each field as i*31 + hash, with null counting as 0. With both
        // fields null this gives 31, then 961.
        i = (i * 0x1f) + (head == null ? 0 : head.hashCode());
        i = (i * 0x1f) + (degradeVerifyData == null ? 0 : degradeVerifyData.hashCode());
        AppMethodBeat.o(108572);
        return i;
    }

    public void setDegradeVerifyData(String degradeVerifyData) {
        this.degradeVerifyData = degradeVerifyData;
    }

    @Override public String toString() {
        AppMethodBeat.i(108577);
        String s = MoreObjects.toStringHelper(this)
                .add("head", head)
                .add("degradeVerifyData", degradeVerifyData)
                .toString();
        AppMethodBeat.o(108577);
        return s;
    }

    public PwdAuthLossSmsCodeResponseType(ResponseHead head, String degradeVerifyData) {
        this.head = head;
        this.degradeVerifyData = degradeVerifyData;
    }
}
