// Stand-in for the Getui GS (user data) SDK: result.AuthInterceptor, the signing interceptor (holds its keys only).
package com.getui.gs.result;

import com.getui.gtc.base.http.Interceptor;

public class AuthInterceptor implements Interceptor {
    private final String secretKey;
    private final String publicKey;

    public AuthInterceptor(String secretKey, String publicKey) {
        this.secretKey = secretKey;
        this.publicKey = publicKey;
    }
}
