// Stand-in for the Getui GTC base SDK: http.Interceptor.
package com.getui.gtc.base.http;

public interface Interceptor {
}
