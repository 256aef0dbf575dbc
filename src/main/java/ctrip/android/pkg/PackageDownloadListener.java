package ctrip.android.pkg;

/**
 * Hears the end of a package download: the package, or the error (one of them is null).
 */
public abstract class PackageDownloadListener {

    public void onPackageDownloadCallback(PackageModel model, Error error) {
    }
}
