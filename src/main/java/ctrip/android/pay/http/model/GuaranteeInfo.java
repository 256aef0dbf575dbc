/*
 * Value object of four strings (brandId, paymentWayToken, routerWayId, name) with value equality,
 * hashing, a debug string and shallow copying. cloneInfo does the copying, and clone delegates to
 * it, so both return the same kind of copy and both return null on failure.
 */
package ctrip.android.pay.http.model;

import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.pay.foundation.util.MoreObjects;

import java.io.Serializable;
import java.util.Objects;

/**
 * Implementing Cloneable is what lets super.clone in cloneInfo succeed; without it Object.clone
 * throws and cloneInfo would return null.
 */
public class GuaranteeInfo implements Serializable, Cloneable {

    private static final long serialVersionUID = 1;

    public String brandId;

    public String paymentWayToken;

    public String routerWayId;

    public String name;

    /**
     * Assigns the four strings directly, with no checks.
     */
    public GuaranteeInfo(String brandId, String paymentWayToken, String routerWayId, String name) {
        this.brandId = brandId;
        this.paymentWayToken = paymentWayToken;
        this.routerWayId = routerWayId;
        this.name = name;
    }

    public GuaranteeInfo() {
    }

    @Override
    public boolean equals(Object o) {
        // Trace markers with id 9114 wrap every exit.
        AppMethodBeat.i(9114);
        if (o == null){
            AppMethodBeat.o(9114);
            return false;
        }

        if (this.getClass() != o.getClass()){
            AppMethodBeat.o(9114);
            return false;
        }

        GuaranteeInfo temp = (GuaranteeInfo) o;
        // Objects.equals makes each comparison null-safe; all four fields must match.
        boolean result = Objects.equals(this.brandId, temp.brandId)
                && Objects.equals(this.paymentWayToken, temp.paymentWayToken)
                && Objects.equals(this.routerWayId, temp.routerWayId)
                && Objects.equals(this.name, temp.name);
        AppMethodBeat.o(9114);
        return result;
    }

    public String getBrandId() {
        return this.brandId;
    }

    public String getName() {
        return this.name;
    }

    public String getPaymentWayToken() {
        return this.paymentWayToken;
    }

    public String getRouterWayId() {
        return this.routerWayId;
    }

    @Override
    public int hashCode() {
        AppMethodBeat.i(9131);
        final int prime = 31;
        // Example: brandId "a" (hash 97) with the other three null gives 31+97 = 128, then 3968,
        // 123008, 3813248.
        int result = 1;
        result = prime * result + ((this.brandId == null) ? 0 : this.brandId.hashCode());
        result = prime * result + ((this.paymentWayToken == null) ? 0 : this.paymentWayToken.hashCode());
        result = prime * result + ((this.routerWayId == null) ? 0 : this.routerWayId.hashCode());
        result = prime * result + ((this.name == null) ? 0 : this.name.hashCode());
        AppMethodBeat.o(9131);
        return result;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }


    public void setName(String name) {
        this.name = name;
    }


    public void setPaymentWayToken(String paymentWayToken) {
        this.paymentWayToken = paymentWayToken;
    }


    public void setRouterWayId(String routerWayId) {
        this.routerWayId = routerWayId;
    }

    @Override
    public String toString() {
        AppMethodBeat.i(9136);
        String toString = MoreObjects.toStringHelper(this)
                .add("brandId", this.brandId)
                .add("paymentWayToken", this.paymentWayToken)
                .add("routerWayId", this.routerWayId)
                .add("name", this.name)
                .toString();
        AppMethodBeat.o(9136);
        return toString;
    }

    /**
     * 浅克隆，失败时返回 null
     */
    public GuaranteeInfo cloneInfo() {
        AppMethodBeat.i(9143);
        GuaranteeInfo obj = null;
        try {
            // Object.clone copies the fields shallowly, so the copy shares the same String
            // references. Strings cannot change, and setters replace references, so editing one
            // instance does not alter the other.
            obj = (GuaranteeInfo) super.clone();
        } catch (Exception e) {
            e.printStackTrace();
        }
        AppMethodBeat.o(9143);
        return obj;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        AppMethodBeat.i(9146);
        // Because cloneInfo catches the exception itself, clone hands back null on failure instead
        // of throwing the CloneNotSupportedException it declares.
        GuaranteeInfo info =cloneInfo();
        AppMethodBeat.o(9146);
        return info;
    }


}
