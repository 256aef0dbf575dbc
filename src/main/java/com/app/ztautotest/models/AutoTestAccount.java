/*
 * Holds a name and password pair for auto-test as a Serializable value.
 */
package com.app.ztautotest.models;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.io.Serializable;

public class AutoTestAccount implements Serializable {

    public static ChangeQuickRedirect changeQuickRedirect;
    private String mName;
    private String mPassword;

    public AutoTestAccount(String name, String password) {
        // The empty-string defaults are overwritten at once, so a null argument leaves that field
        // null.
        mName = "";
        mPassword = "";
        this.mName = name;
        this.mPassword = password;
    }

    public String getName() {
        return this.mName;
    }

    public String getPassword() {
        return this.mPassword;
    }

    @Override
    public String toString() {
        // When a hot patch covers toString, its string is returned in place of the built one.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35623, new Class[0],
                String.class);
        if (result.isSupported) {
            return (String) result.result;
        } else {
            AppMethodBeat.i(35279);
            // Builds name=<name>,password=<password>; for example, name a and password b give
            // name=a,password=b, and a null field prints as null.
            StringBuilder sb = new StringBuilder();
            sb.append("name=");
            sb.append(this.mName);
            sb.append(",");
            sb.append("password=");
            sb.append(this.mPassword);
            String returnStr = sb.toString();
            AppMethodBeat.o(35279);
            return returnStr;
        }
    }
}
