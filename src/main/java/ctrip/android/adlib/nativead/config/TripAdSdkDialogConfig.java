/*
 * Holds the insert dialog setting. Its Builder has no setters, so a built config keeps
 * outSideClose true and impId and pageId null.
 */
package ctrip.android.adlib.nativead.config;

/**
 * Settings of an insert dialog ad request.
 */
public class TripAdSdkDialogConfig extends TripAdSdkConfig {
    private boolean outSideClose = true;

    public boolean isOutSideClose() {
        return outSideClose;
    }

    public static class Builder {
        private final TripAdSdkDialogConfig config = new TripAdSdkDialogConfig();

        public TripAdSdkDialogConfig build() {
            return config;
        }
    }
}
