package ctrip.android.pay.foundation.http.model;

import java.io.Serializable;
import java.util.Objects;

/**
 * Head of every payment service request: who is asking, from which app and client.
 */
public class RequestHead implements Serializable {
    public String platform = "ANDROID";
    public String clientId;
    public String appId;
    public String version;
    public String sourceId;
    public String locale;
    /**
     * The pay scene the request is made in: "4" fast pay, "1" ordinary pay.
     */
    public String payScence;

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof RequestHead)) {
            return false;
        }
        RequestHead that = (RequestHead) obj;
        return Objects.equals(platform, that.platform) && Objects.equals(clientId, that.clientId)
                && Objects.equals(appId, that.appId) && Objects.equals(version, that.version)
                && Objects.equals(sourceId, that.sourceId) && Objects.equals(locale, that.locale)
                && Objects.equals(payScence, that.payScence);
    }

    @Override
    public int hashCode() {
        return Objects.hash(platform, clientId, appId, version, sourceId, locale, payScence);
    }
}
