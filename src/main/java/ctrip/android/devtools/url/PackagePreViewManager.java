package ctrip.android.devtools.url;

import ctrip.foundation.FoundationContextHolder;
import ctrip.foundation.crouter.CTRouter;

/**
 * Previews a published package: its dev-tools preview URL (app-dev://...) goes to the app's
 * router, which opens it where a handler for it is registered.
 */
public class PackagePreViewManager {

    public static boolean previewPacakge(String url) {
        return CTRouter.openUri(FoundationContextHolder.getContext(), url);
    }
}
