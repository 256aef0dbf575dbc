/*
 * Base for typed request beans: subclasses supply a full url or a path, and noEmptyUrl returns the
 * url unless it is empty.
 */
package ctrip.android.imlib.sdk.communication.http;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;

public abstract class IMHttpRequest {

    protected abstract String url();

    protected abstract String path();

    public String noEmptyUrl() {
        String url = url();
        return TextUtils.isEmpty(url) ? path() : url;
    }

    /**
     * 设置header，如果头部需要字段发送,此处重写
     */
    public void setHead(JSONObject fastJsonHead) {

    }
}
