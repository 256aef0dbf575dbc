/*
 * Static IO helpers: readAll drains a stream into memory, findCharset takes a charset entry out of
 * a parameter list, and logConnectError reports a request's url, method, headers and parameters as
 * one JSON log. Each method first defers to the patch proxy, then brackets its work with
 * AppMethodBeat.i and AppMethodBeat.o under one id, calling o on every return or rethrow so the
 * marks stay paired.
 */
package com.app.base6.net;

import com.app.base.business.ZTCallbackBase;
import com.app.base.model.NameValue;
import com.app.base.utils.JsonTools;
import com.app.base.utils.SYLog;
import com.app.jsc.BaseService;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * HttpUtil 为低层支持类,目前用于IO方面的支持
 * 
 */
public class HttpUtils {

	/**
	 * 默认字符集
	 */
	public static final String DEFAULT_CHARSET = "UTF-8";

	/** 热修复补丁入口 */
	public static ChangeQuickRedirect changeQuickRedirect;

	/**
	 * 读取全部数据
	 * 
	 * @param in InputStream.
	 * @return 二进制数据
	 * @throws IOException
	 */
	public static ByteArrayOutputStream readAll(InputStream in) throws IOException {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{in}, null, changeQuickRedirect, true, 13641,
                new Class[]{InputStream.class}, ByteArrayOutputStream.class);
        if (result.isSupported) {
            return (ByteArrayOutputStream) result.result;
        }
        AppMethodBeat.i(210538);
		// A null stream gives null, not an empty buffer.
		if (in == null) {
            AppMethodBeat.o(210538);
			return null;
		}
		// Reads 1024-byte chunks until read returns -1; for example a 2500-byte body arrives as
		// 1024, 1024 and 452 bytes, then -1 ends the loop.
		byte[] buffer = new byte[1024];
		ByteArrayOutputStream bout = new ByteArrayOutputStream();
		boolean hasWritten = false;
		try {
			for (;;) {
				int n = in.read(buffer);
				if (n <= -1) {
					break;
				}
				// A read of 0 writes nothing and does not set hasWritten.
				bout.write(buffer, 0, n);
				if (n > 0) {
					hasWritten = true;
				}
			}
			if (hasWritten) {
				bout.flush();
			}
		} catch (IOException e) {
			SYLog.error(e);
            AppMethodBeat.o(210538);
			throw e;
		} catch (Exception e) {
			SYLog.error(e);
		}
        AppMethodBeat.o(210538);
		return bout;
	}

	/**
	 * 从param寻找名称为charset的字符集，找到后将其从param中移除，如果查找不到返回默认
	 */
	public static String findCharset(List<NameValue> param) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{param}, null, changeQuickRedirect, true, 13642,
                new Class[]{List.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        AppMethodBeat.i(210539);
		if (param == null) {
            AppMethodBeat.o(210539);
			return DEFAULT_CHARSET;
		}

		// Only the first match is removed, and the caller's list is changed, so it must be
		// mutable; for example [a=1, Charset=ISO-8859-1] returns "ISO-8859-1" and leaves [a=1].
		for (int i = 0; i < param.size(); i++) {
			// 寻找名称为charset的参数
			NameValue nv = param.get(i);
			// A null name does not match, and the returned value is passed back as is, even if
			// null.
			if ("charset".equalsIgnoreCase(nv.getName())) {
				param.remove(i);
                AppMethodBeat.o(210539);
				return nv.getValue();
			}
		}
        AppMethodBeat.o(210539);
		return DEFAULT_CHARSET;
	}

    /**
     * 上报请求的url、方法和参数信息
     */
    public static void logConnectError(HttpRequest2 httpRequest2) {
        if (PatchProxy.proxy(new Object[]{httpRequest2}, null, changeQuickRedirect, true, 13643,
                new Class[]{HttpRequest2.class}, void.class).isSupported) {
            return;
        }
        AppMethodBeat.i(210540);
        try {
            // Everything goes into one map in order, so a header or parameter named "url" or
            // "method", or a parameter sharing a header's name, overwrites the earlier entry.
            HashMap<String, Object> requestParams = new HashMap<>();
            requestParams.put("url", httpRequest2.getUrl());
            requestParams.put("method", httpRequest2.getMethod());
            if (httpRequest2.getHeaders() != null) {
                for (NameValue param : httpRequest2.getHeaders()) {
                    requestParams.put(param.getName(), param.getValue());
                }
            }
            if (httpRequest2.getParams() != null) {
                for (NameValue param : httpRequest2.getParams()) {
                    requestParams.put(param.getName(), param.getValue());
                }
            }
            // The log goes out under a fixed event name with an empty callback, so the outcome is
            // ignored.
            BaseService.getInstance().pushLog("connect_301_302_error",
                    JsonTools.map2JsonString(requestParams),
                    new ZTCallbackBase<JSONObject>() {});
        } catch (Exception e) {
            // Any failure, including a null request, is printed and swallowed so logging never
            // breaks the caller.
            e.printStackTrace();
        }
        AppMethodBeat.o(210540);
    }

}
