/*
 * Shared helpers for result requests: one static HTTP client that logs through the SDK logger, a
 * choice of plain or auth interceptor, a JSON body of common fields, and parsing of the
 * errcode/errmsg/errno response into an ApiResult.
 */
package com.getui.gs.result;

import com.getui.gs.config.GsSdkConfig;
import com.getui.gs.util.GsLogger;
import com.getui.gtc.base.http.GtHttpClient;
import com.getui.gtc.base.http.Interceptor;
import com.getui.gtc.base.http.LoggerInterceptor;

import org.json.JSONException;
import org.json.JSONObject;

public final class ApiClient {

  public static GtHttpClient httpClient;

  static {

    httpClient = new GtHttpClient.Builder().addInterceptor(
        new LoggerInterceptor(GsLogger.InstanceHolder.getInstance().logger)).build();
  }

  /**
   * The interceptors are built, with keys read from the SDK config, only when selectInterceptor
   * first touches this holder class.
   */
  public static final class InterceptorHolder {

    private static final AuthInterceptor authInterceptor;

    private static final PlainInterceptor plainInterceptor;

    static {

      // Keys are read once; later config changes are not seen by this interceptor.
      authInterceptor = new AuthInterceptor(GsSdkConfig.getSecretKey(), GsSdkConfig.getPublicKey());

      plainInterceptor = new PlainInterceptor();
    }
  }

  public static ApiResult parseResult(String resultBody) throws JSONException {

    ApiResult result = new ApiResult();
    JSONObject resultJson = new JSONObject(resultBody);
    // getString and getInt throw JSONException on a missing key, so a body lacking any of the
    // three fields fails instead of yielding defaults.
    result.errCode = resultJson.getString("errcode");
    result.errMsg = resultJson.getString("errmsg");
    result.errNo = resultJson.getInt("errno");

    return result;
  }

  public static Interceptor selectInterceptor(boolean plain) {

    return plain ? InterceptorHolder.plainInterceptor : InterceptorHolder.authInterceptor;
  }

  public static JSONObject buildParams() throws JSONException {

    JSONObject params = new JSONObject();

    params.put("os", "android");

    params.put("gtcid", GsSdkConfig.getClientId());

    params.put("appid", GsSdkConfig.getAppId());

    return params;
  }
}
