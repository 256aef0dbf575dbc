package ctrip.foundation.crouter.core;

/**
 * Opens the URLs it knows; returns whether it handled the request.
 */
public abstract class CtripUriHandler {
    public abstract boolean handleUri(CTUriRequest request);
}
