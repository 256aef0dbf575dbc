package ctrip.android.http;

/**
 * A plain HTTP request: the address (a path, or the full URL set with fullUrl), the method and the
 * body, sent as JSON.
 */
public class BaseHTTPRequest {

    public enum Method {
        GET, POST
    }

    private String url;
    private Object body;
    private Method method = Method.POST;

    public static BaseHTTPRequest buildReqeust(String url, Object body) {
        BaseHTTPRequest request = new BaseHTTPRequest();
        request.url = url;
        request.body = body;
        return request;
    }

    public BaseHTTPRequest setMethod(Method method) {
        this.method = method;
        return this;
    }

    public BaseHTTPRequest fullUrl(String url) {
        this.url = url;
        return this;
    }

    public String getUrl() {
        return url;
    }

    public Object getBody() {
        return body;
    }

    public Method getMethod() {
        return method;
    }
}
