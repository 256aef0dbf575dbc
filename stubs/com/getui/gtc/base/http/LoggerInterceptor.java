// Stand-in for the Getui GTC base SDK: http.LoggerInterceptor.
package com.getui.gtc.base.http;

import com.getui.gtc.base.log.Logger;

public class LoggerInterceptor implements Interceptor {
    private final Logger logger;

    public LoggerInterceptor(Logger logger) {
        this.logger = logger;
    }
}
