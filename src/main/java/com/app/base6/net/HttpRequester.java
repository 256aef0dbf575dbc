package com.app.base6.net;

import com.app.base.model.NameValue;

import java.io.InputStream;
import java.util.List;

/**
 * http数据请求器,封装网络请求相关的方法
 */
public interface HttpRequester {

	/**
	 * 清空所有cookie信息
	 */
	void clearCookies();

	/**
	 * 删除指定host下的某个特定key的cookie
	 * @param host
	 * @param key
	 */
	void removeCookie(String host, String key);

	/**
	 * 添加指定域名下的cookie值
	 * @param host
	 * @param cookie
	 */
	void addCookie(String host, String cookie);

    /**
     * 根据HttpRequest2请求数据
     * 
     * @param request HttpRequest2对象
     * @return HttpResponse2对象
     * @throws Exception
     */
    public HttpResponse2 execute(HttpRequest2 request) throws Exception;

    /**
     * 按参数、请求头、超时时间和编码发送请求
     */
    public HttpResponse2 sendRequest(String url, List<NameValue> params, List<NameValue> headers,
            int connectTimeout, int readTimeout, String encoding) throws Exception;

    /**
     * 按指定请求方式发送请求
     * 
     * @param method 请求方式
     * @param url 请求的url
     * @param param 请求的参数数组
     * @param header 请求的header信息
     * @return 返回HttpResponse2对象
     */
    public HttpResponse2 requestResponse(String method, String url, List<NameValue> param, List<NameValue> header)
            throws Exception;

    /**
     * 按指定请求方式发送请求并返回String
     * 
     * @param method 请求方式
     * @param url 请求的url
     * @param param 请求的参数数组
     * @param header 请求的header信息
     * @return 返回String对象
     */
    public String requestText(String method, String url, List<NameValue> param, List<NameValue> header) throws Exception;

    /**
     * 请求并返回InputStream格式的响应信息
     */
    InputStream fetchStream(String url, List<NameValue> params) throws Exception;

    /**
     * 带请求体发送请求并返回InputStream
     */
    InputStream sendBodyForStream(String url, List<NameValue> params, String body) throws Exception;

    /**
     * 带请求体发送请求并返回String
     */
    String sendBodyForText(String url, List<NameValue> params, String body) throws Exception;

    /**
     * 带请求体发送请求并返回HttpResponse2
     */
    HttpResponse2 sendBody(String url, List<NameValue> params, String body) throws Exception;

    /**
     * 以Get方式请求并返回响应信息
     * 
     * @param url 请求的url
     * @param param 请求参数
     * @param header 请求头
     * @return 返回HttpResponse2对象
     */
    HttpResponse2 getResponse(String url, List<NameValue> param, List<NameValue> header) throws Exception;

    /**
     * 以Get方式请求并返回String格式的响应信息
     * 
     * @param url 请求的url
     * @param param 请求参数
     * @param header 请求头
     * @return 返回String对象
     */
    String getText(String url, List<NameValue> param, List<NameValue> header) throws Exception;

    /**
     * 以Post方式请求并返回响应信息
     * 
     * @param url 请求的url
     * @param param 请求参数
     * @param header 请求头
     * @return 返回HttpResponse2对象
     */
    HttpResponse2 postResponse(String url, List<NameValue> param, List<NameValue> header) throws Exception;

    /**
     * 以Post方式请求并返回String格式的响应信息
     * 
     * @param url 请求的url
     * @param param 请求参数
     * @param header 请求头
     * @return 返回String对象
     */
    String postText(String url, List<NameValue> param, List<NameValue> header) throws Exception;

    /**
     * 执行请求，设置超时时间
     *
     * @param url 请求的url
     * @param params 请求参数
     * @param body 请求体
     * @param connectTimeout 连接超时时间
     * @param readTimeout 读取数据超时时间
     * @return 返回HttpResponse2对象
     * @throws Exception
     */
    HttpResponse2 postWithTimeouts(String url, List<NameValue> params, String body, int connectTimeout, int readTimeout) throws Exception;

    /**
     * 执行请求，设置超时时间
     *
     * @param url 请求的url
     * @param params 请求参数
     * @param body 请求体
     * @param connectTimeout 连接超时时间
     * @param readTimeout 读取数据超时时间
     * @return 返回HttpResponse2对象
     * @throws Exception
     */
    HttpResponse2 putWithTimeouts(String url, List<NameValue> params, String body, int connectTimeout, int readTimeout) throws Exception;

    /**
     * 按url和key-value参数请求
     * 
     * @param url
     * @param keyValueList
     * @return 网络请求返回的string字符串
     * @throws Exception
     */
    public String fetchString(String url, List<NameValue> keyValueList) throws Exception;

    /**
     * 请求并返回String格式的响应信息
     * 
     * @param url 请求的url
     * @return 返回String对象
     */
    public String fetchText(String url) throws Exception;

    /**
     * 请求并返回InputStream格式的响应信息
     * 
     * @param url 请求的url
     * @return 返回InputStream对象
     */
    public InputStream get(String url) throws Exception;

    /**
     * 删除指定host下的cookie
     * 
     * @param host
     */
    void removeCookie(String host);

    /**
     * 获取指定host下的cookie
     * 
     * @param host
     * @return
     */
    List<Cookie> getCookies(String host);

    /**
     * 添加指定域名下的cookie值
     * 
     * @param host
     * @param cookie
     */
    void addCookie(String host, Cookie cookie);

    /**
     * 请求重试
     * 
     * @param httpRequest2
     * @return
     * @throws Exception
     */
    public HttpResponse2 retry(HttpRequest2 httpRequest2) throws Exception;

    /**
     * 处理请求
     */
    public HttpResponse2 doRequest(String url, List<NameValue> params, List<NameValue> headers,
            int connectTimeout, int readTimeout, String body) throws Exception;

}
