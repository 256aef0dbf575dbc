package ctrip.business;

import java.util.UUID;

/**
 * One business (SOTP) request: the bean to send, the bean class expected back, how it is sent, and
 * the token that names it (to cancel it or to match its answer).
 */
public class BusinessRequestEntity {
    private final String token;
    private CtripBusinessBean requestBean;
    private Class<?> responseClass;
    private boolean shortConn;
    private boolean protocolBuffer;
    private boolean supportExtention;
    private int timeoutInterval;
    private final CacheConfig cacheConfig = new CacheConfig();

    private BusinessRequestEntity() {
        token = UUID.randomUUID().toString();
    }

    /**
     * A new request with a token of its own.
     */
    public static BusinessRequestEntity getInstance() {
        return new BusinessRequestEntity();
    }

    public String getToken() {
        return token;
    }

    public CtripBusinessBean getRequestBean() {
        return requestBean;
    }

    public void setRequestBean(CtripBusinessBean requestBean) {
        this.requestBean = requestBean;
    }

    public Class<?> getResponseClass() {
        return responseClass;
    }

    public void setResponseClass(Class<?> responseClass) {
        this.responseClass = responseClass;
    }

    public boolean isShortConn() {
        return shortConn;
    }

    public void setShortConn(boolean shortConn) {
        this.shortConn = shortConn;
    }

    public boolean isProtocolBuffer() {
        return protocolBuffer;
    }

    public void setProtocolBuffer(boolean protocolBuffer) {
        this.protocolBuffer = protocolBuffer;
    }

    public boolean isSupportExtention() {
        return supportExtention;
    }

    public void setSupportExtention(boolean supportExtention) {
        this.supportExtention = supportExtention;
    }

    /**
     * Milliseconds; 0 keeps the client's default.
     */
    public int getTimeoutInterval() {
        return timeoutInterval;
    }

    public void setTimeoutInterval(int timeoutInterval) {
        this.timeoutInterval = timeoutInterval;
    }

    /**
     * How the answer of this request is cached; never null.
     */
    public CacheConfig getCacheConfig() {
        return cacheConfig;
    }

    /**
     * The key the answer is cached under (empty: one made from the request bean), and whether a
     * cached answer is dropped once it has been used.
     */
    public static class CacheConfig {
        public String cacheKey;
        public boolean removeCacheWhenUsedOnce;
    }
}
