package ctrip.android.pkg;

/**
 * The package system's set-up: who installs what packages carry.
 */
public class PackageConfig {
    private static InstallProvider installProvider;

    public static void init(InstallProvider provider) {
        installProvider = provider;
    }

    public static InstallProvider getInstallProvider() {
        return installProvider;
    }
}
