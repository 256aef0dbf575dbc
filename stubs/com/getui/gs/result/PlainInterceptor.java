// Stand-in for the Getui GS (user data) SDK: result.PlainInterceptor.
package com.getui.gs.result;

import com.getui.gtc.base.http.Interceptor;

public class PlainInterceptor implements Interceptor {
}
