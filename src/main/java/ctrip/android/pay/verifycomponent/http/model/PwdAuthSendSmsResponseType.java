/*
 * Response model whose only state is the inherited head. getHead and setHead are overridden as
 * plain reads and writes of that field, and equals, hashCode and toString depend on it alone, so
 * two instances with equal heads are equal.
 */
package ctrip.android.pay.verifycomponent.http.model;

import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.pay.foundation.http.model.PayHttpBaseResponse;
import ctrip.android.pay.foundation.http.model.ResponseHead;
import ctrip.android.pay.foundation.util.MoreObjects;

import java.util.Objects;

public class PwdAuthSendSmsResponseType extends PayHttpBaseResponse {
    private final static long serialVersionUID = 0x1L;

    public PwdAuthSendSmsResponseType() {

    }

    /**
     * Rejects null and other runtime classes, subclasses included, then compares head with
     * Objects.equals, so two null heads match.
     */
    @Override public boolean equals(Object object) {
        AppMethodBeat.i(109103);
        if (object == null) {
            AppMethodBeat.o(109103);
            return false;
        }
        if (this.getClass() != object.getClass()) {
            AppMethodBeat.o(109103);
            return false;
        }
        PwdAuthSendSmsResponseType inst = (PwdAuthSendSmsResponseType) object;
        boolean equal = Objects.equals(this.head, inst.head);
        AppMethodBeat.o(109103);
        return equal;
    }

    @Override
    public ResponseHead getHead() {
        return head;
    }

    @Override public int hashCode() {
        AppMethodBeat.i(109113);
        int i = 1;
        // Gives 31 when head is null and 31 plus head's hash otherwise, wrapping on int overflow.
        i = (i * 0x1f) + (head == null ? 0 : head.hashCode());
        AppMethodBeat.o(109113);
        return i;
    }

    @Override
    public void setHead(ResponseHead head) {
        this.head = head;
    }

    @Override public String toString() {
        AppMethodBeat.i(109122);
        String s = MoreObjects.toStringHelper(this)
                .add("head", head)
                .toString();
        AppMethodBeat.o(109122);
        return s;
    }

    public PwdAuthSendSmsResponseType(ResponseHead head) {
        this.head = head;
    }
}
