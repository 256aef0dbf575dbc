// Stand-in for the Flutter embedding (fork): PathUtils with the fork's path settings.
package io.flutter.util;

import java.io.File;

public final class PathUtils {
    private static String flutterBusinessSOPath;
    private static File ctFlutterDebugAssetsDirectory;

    public static void setFlutterBusinessSOPath(String path) {
        flutterBusinessSOPath = path;
    }

    public static void setCTFlutterDebugAssetsDirectory(File directory) {
        ctFlutterDebugAssetsDirectory = directory;
    }
}
