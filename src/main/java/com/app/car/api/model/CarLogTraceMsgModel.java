/*
 * Serializable response holder carrying an integer code, a message and an optional nested block of
 * four integer new-user flags. Fields are public and also exposed through getters and setters.
 */
package com.app.car.api.model;

import com.meituan.robust.ChangeQuickRedirect;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.io.Serializable;

public class CarLogTraceMsgModel implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set to 0 by the constructor, so getCode returns 0 rather than null until setCode replaces
     * it.
     */
    public Integer code;
    /**
     * Left null by the constructor; callers reading getData must handle null.
     */
    public BusLogTraceMsgDataModel data;
    public String message;

    public CarLogTraceMsgModel() {
        AppMethodBeat.i(163924);
        this.code = 0;
        AppMethodBeat.o(163924);
    }

    /**
     * Each flag starts at -1 so an unfilled value can be told apart from a stored 0 or 1.
     */
    public static class BusLogTraceMsgDataModel implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        public Integer isBusNewUser;
        public Integer isCarNewUser;
        public Integer isPlatformNewUser;
        public Integer isPointNewUser;

        public BusLogTraceMsgDataModel() {
            AppMethodBeat.i(157281);
            // One boxed instance is shared by all four fields, which is harmless because Integer
            // is immutable; setters replace a field's reference rather than altering the shared
            // value.
            Integer unset = -1;
            this.isPlatformNewUser = unset;
            this.isBusNewUser = unset;
            this.isPointNewUser = unset;
            this.isCarNewUser = unset;
            AppMethodBeat.o(157281);
        }

        public Integer getIsPlatformNewUser() {
            return this.isPlatformNewUser;
        }

        public Integer getIsBusNewUser() {
            return this.isBusNewUser;
        }

        public Integer getIsPointNewUser() {
            return this.isPointNewUser;
        }

        public void setIsPlatformNewUser(Integer isPlatformNewUser) {
            this.isPlatformNewUser = isPlatformNewUser;
        }

        public void setIsBusNewUser(Integer isBusNewUser) {
            this.isBusNewUser = isBusNewUser;
        }

        public void setIsPointNewUser(Integer isPointNewUser) {
            this.isPointNewUser = isPointNewUser;
        }
    }

    public String getMessage() {
        return this.message;
    }

    public Integer getCode() {
        return this.code;
    }

    public BusLogTraceMsgDataModel getData() {
        return this.data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public void setData(BusLogTraceMsgDataModel data) {
        this.data = data;
    }
}
