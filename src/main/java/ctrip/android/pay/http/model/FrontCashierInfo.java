/*
 * Holds one record of six values: a list of status strings, two phone strings, a display string,
 * an Integer policy and a retain string. It supports value-based equality, hashing and a debug
 * string. An instance is filled either by the six-argument constructor or by the no-argument
 * constructor followed by setters; every field is also public, so callers can write it directly.
 * equals and hashCode read the same six fields, so instances whose fields match hash alike and can
 * replace each other as map keys or set members.
 */
package ctrip.android.pay.http.model;

import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.pay.foundation.util.MoreObjects;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

public class FrontCashierInfo implements Serializable {
    /**
     * A fixed serialVersionUID keeps Java-serialized instances readable across builds as long as
     * the field layout stays compatible.
     */
    private static final long serialVersionUID = 1;
    /**
     * 前台收银状态
     */
    public List<String> status;
    /**
     * 手机号
     */
    public String phoneNum;
    /**
     * 手机区号
     */
    public String phoneCountryCode;
    public String showPhoneNo;
    /**
     * Boxed, so it can be null; equals and hashCode handle the null case explicitly.
     */
    public Integer policy;
    public String showRetain;

    /**
     * Stores the given references as they are, including the status list, so later edits the
     * caller makes to that list show through this object and change its hashCode.
     */
    public FrontCashierInfo(List<String> status, String phoneNum, String phoneCountryCode, String showPhoneNo,
            Integer policy, String showRetain) {
        this.status = status;
        this.phoneNum = phoneNum;
        this.phoneCountryCode = phoneCountryCode;
        this.showPhoneNo = showPhoneNo;
        this.policy = policy;
        this.showRetain = showRetain;
    }

    public FrontCashierInfo() {
    }

    @Override
    public boolean equals(Object o) {
        // AppMethodBeat.i and .o bracket the method with the same id; each return path calls .o
        // first so the pair stays balanced.
        AppMethodBeat.i(9042);
        if (o == null){
            AppMethodBeat.o(9042);
            return false;
        }

        // Comparing getClass instead of using instanceof means a subclass instance is never equal
        // to a plain FrontCashierInfo, which keeps equals symmetric.
        if (this.getClass() != o.getClass()){
            AppMethodBeat.o(9042);
            return false;
        }

        FrontCashierInfo temp = (FrontCashierInfo) o;
        // Objects.equals is null-safe, so two nulls count as equal; the status lists must hold
        // equal elements in the same order.
        boolean result = Objects.equals(this.status, temp.status)&&Objects.equals(this.phoneNum, temp.phoneNum)
                &&Objects.equals(this.phoneCountryCode, temp.phoneCountryCode)
                &&Objects.equals(this.showPhoneNo, temp.showPhoneNo)
                &&Objects.equals(this.policy, temp.policy)
                &&Objects.equals(this.showRetain, temp.showRetain);
        AppMethodBeat.o(9042);
        return result;
    }

    public String getPhoneCountryCode() {
        return this.phoneCountryCode;
    }

    public String getPhoneNum() {
        return this.phoneNum;
    }

    public Integer getPolicy() {
        return this.policy;
    }

    public String getShowPhoneNo() {
        return this.showPhoneNo;
    }

    public String getShowRetain() {
        return this.showRetain;
    }

    public List<String> getStatus() {
        return this.status;
    }

    @Override
    public int hashCode() {
        AppMethodBeat.i(9063);
        final int prime = 31;
        // Folds the six fields equals compares with multiplier 31, mapping null to 0; with every
        // field null the result goes 1, 31, 961, … up to 31^6 = 887503681. Overflow on larger
        // values wraps silently, which is harmless for a hash.
        int result = 1;
        result = prime * result + ((this.status == null) ? 0 : this.status.hashCode());
        result = prime * result + ((this.phoneNum == null) ? 0 : this.phoneNum.hashCode());
        result = prime * result + ((this.phoneCountryCode == null) ? 0 : this.phoneCountryCode.hashCode());
        result = prime * result + ((this.showPhoneNo == null) ? 0 : this.showPhoneNo.hashCode());
        result = prime * result + ((this.policy == null) ? 0 : this.policy.hashCode());
        result = prime * result + ((this.showRetain == null) ? 0 : this.showRetain.hashCode());
        AppMethodBeat.o(9063);
        return result;
    }

    public void setPhoneCountryCode(String phoneCountryCode) {
        this.phoneCountryCode = phoneCountryCode;
    }


    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }


    public void setPolicy(Integer policy) {
        this.policy = policy;
    }


    public void setShowPhoneNo(String showPhoneNo) {
        this.showPhoneNo = showPhoneNo;
    }


    public void setShowRetain(String showRetain) {
        this.showRetain = showRetain;
    }


    public void setStatus(List<String> status) {
        this.status = status;
    }

    @Override
    public String toString() {
        AppMethodBeat.i(9071);
        // The order of the add calls fixes the order of fields in the debug string.
        String toString = MoreObjects.toStringHelper(this)
                .add("status", this.status)
                .add("phoneNum", this.phoneNum)
                .add("phoneCountryCode", this.phoneCountryCode)
                .add("showPhoneNo", this.showPhoneNo)
                .add("policy", this.policy)
                .add("showRetain", this.showRetain)
                .toString();
        AppMethodBeat.o(9071);
        return toString;
    }
}
