/*
 * Name/value pair of strings, both nullable. equals, hashCode and toString all read exactly these
 * two fields, so they agree with one another.
 */
package ctrip.android.pay.http.model;

import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.pay.foundation.util.MoreObjects;

import java.io.Serializable;
import java.util.Objects;

public class GuideAmountInfo implements Serializable {

    /**
     * A fixed serialVersionUID keeps serialized pairs compatible across builds.
     */
    private static final long serialVersionUID = 1;

    public String amountName;

    public String amountValue;

    /**
     * Stores both strings as given, nulls included.
     */
    public GuideAmountInfo(String amountName, String amountValue) {
        this.amountName = amountName;
        this.amountValue = amountValue;
    }

    public GuideAmountInfo() {
    }

    @Override
    public boolean equals(Object o) {
        // Entry and exit trace markers share the id 9181 on every return path.
        AppMethodBeat.i(9181);
        if (o == null){
            AppMethodBeat.o(9181);
            return false;
        }

        if (this.getClass() != o.getClass()){
            AppMethodBeat.o(9181);
            return false;
        }

        GuideAmountInfo temp = (GuideAmountInfo) o;
        // Both comparisons are null-safe, so two instances with null name and null value are
        // equal.
        boolean result = Objects.equals(this.amountName, temp.amountName)&&Objects.equals(this.amountValue, temp.amountValue);
        AppMethodBeat.o(9181);
        return result;
    }

    public String getAmountName() {
        return this.amountName;
    }

    public String getAmountValue() {
        return this.amountValue;
    }

    @Override
    public int hashCode() {
        AppMethodBeat.i(9191);
        final int prime = 31;
        // Worked values: both fields null gives 31 then 961. amountName "a" (hash 97) with a null
        // value gives 31·(31+97) = 3968.
        int result = 1;
        result = prime * result + ((this.amountName == null) ? 0 : this.amountName.hashCode());
        result = prime * result + ((this.amountValue == null) ? 0 : this.amountValue.hashCode());
        AppMethodBeat.o(9191);
        return result;
    }

    public void setAmountName(String amountName) {
        this.amountName = amountName;
    }


    public void setAmountValue(String amountValue) {
        this.amountValue = amountValue;
    }

    @Override
    public String toString() {
        AppMethodBeat.i(9196);
        String toString = MoreObjects.toStringHelper(this)
                .add("amountName", this.amountName)
                .add("amountValue", this.amountValue)
                .toString();
        AppMethodBeat.o(9196);
        return toString;
    }
}
