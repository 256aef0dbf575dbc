package ctrip.android.imlib.sdk.communication.http;

import ctrip.android.imlib.sdk.implus.ai.Status;

/**
 * Base of the IM service responses: each carries the service's status (code 0 is success).
 */
public abstract class IMHttpResponse {
    public Status status;
}
