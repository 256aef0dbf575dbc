/*
 * Serializable snapshot of context for an error report. Client ID, network type and a timestamp
 * are captured when the object is constructed, and the caller fills in page, message and key-value
 * details. The constructors that take a page chain to the no-argument one first, so every instance
 * has the captured fields. addDetail returns the same instance so calls can be chained, and
 * toString renders all fields as an indented block between divider lines.
 */
package com.app.base.crash;

import androidx.annotation.NonNull;

import com.app.base.BaseApplication;
import com.app.base.utils.AppUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.service.clientinfo.ClientID;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

/**
 * 异常上下文信息
 */

public class ErrorExtraInfo implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * 分隔线
     */
    public static final String DIVIDER = "\n==========================================";
    private String cid;
    private String page;
    private String message;
    private String network;
    private String time;
    /**
     * Timestamp pattern: four-digit year, two-digit month and day, 24-hour hours, minutes and
     * seconds, formatted with the device's default locale.
     */
    public static final String FORMAT_STRING = "yyyy-MM-dd HH:mm:ss";
    /**
     * Values must themselves be Serializable for standard Java serialization of this object to
     * succeed. A non-serializable value throws NotSerializableException when the object is
     * written.
     */
    private HashMap<String, Object> detail;

    public ErrorExtraInfo() {
        AppMethodBeat.i(124245);
        //获取cid
        cid = ClientID.getClientID();
        //获取网络类型
        network = AppUtil.GetNetworkType(BaseApplication.getContext());
        //时间
        time = new SimpleDateFormat(FORMAT_STRING, Locale.getDefault()).format(new Date());
        //初始化附加数据
        detail = new HashMap<>();
        AppMethodBeat.o(124245);
    }

    public ErrorExtraInfo(String page) {
        this();
        this.page = page;
    }

    public ErrorExtraInfo(String page, String message) {
        this();
        this.page = page;
        this.message = message;
    }

    public ErrorExtraInfo addDetail(String key, Object value) {
        PatchProxyResult hotfixProxy = PatchProxy.proxy(new Object[]{key, value}, this, changeQuickRedirect, false, 1696, new Class[]{String.class, Object.class}, ErrorExtraInfo.class);
        if (hotfixProxy.isSupported) {
            return (ErrorExtraInfo) hotfixProxy.result;
        }
        AppMethodBeat.i(124306);
        // The null check covers a map cleared through setDetail(null). In that case the pair is
        // silently dropped and this instance is still returned.
        if (null != detail)
            detail.put(key, value);
        AppMethodBeat.o(124306);
        return this;
    }

    public String getCid() {
        return cid;
    }

    public HashMap<String, Object> getDetail() {
        return detail;
    }

    public String getMessage() {
        return message;
    }

    public String getNetwork() {
        return network;
    }

    public String getPage() {
        return page;
    }

    public String getTime() {
        return time;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public void setDetail(HashMap<String, Object> detail) {
        this.detail = detail;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setNetwork(String network) {
        this.network = network;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public void setTime(String time) {
        this.time = time;
    }

    @NonNull
    @Override
    public String toString() {
        PatchProxyResult hotfixProxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1697, new Class[0], String.class);
        if (hotfixProxy.isSupported) {
            return (String) hotfixProxy.result;
        }
        AppMethodBeat.i(124334);
        String info = "↑↑↑↑↑↑↑↑↑↑↑↑↑↑↑↑↑上下文信息↑↑↑↑↑↑↑↑↑↑↑↑↑↑↑↑↑" + DIVIDER
                + "\n\tcid: " + cid
                + "\n\tpage: " + page
                + "\n\tnetwork: " + network
                + "\n\tmessage: " + message
                + "\n\ttime: " + time
                + "\n\tdetail: " + detail.toString()
                + DIVIDER;
        AppMethodBeat.o(124334);
        return info;
    }
}
