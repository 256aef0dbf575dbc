package ctrip.crn.instance;

import java.io.File;
import java.util.Arrays;

/**
 * Loads the debug builds of the React Native native libraries from an installed hybrid package, in place of
 * the ones the app ships, for debugging with the developer tools.
 */
public class CRNLoadLibrariesEntry {
    private static final String LIBRARIES_MODULE_NAME = "rn_debug_libraries";

    /** Loaded. */
    public static final int LOAD_SUCCESS = 0;
    /** The package folder has no libraries. */
    public static final int LOAD_NO_LIBRARIES = 1;
    /** A library failed to load. */
    public static final int LOAD_FAILED = 2;

    /** The product name of the hybrid package that carries the debug libraries. */
    public static String getLibrariesModuleName() {
        return LIBRARIES_MODULE_NAME;
    }

    /** Loads every library (.so) of the folder, in name order; 0 when all loaded. */
    public static int gotoLoadDebugLibraries(String libraryDirPath) {
        File[] libraries = new File(libraryDirPath).listFiles((dir, name) -> name.endsWith(".so"));
        if (libraries == null || libraries.length == 0) {
            return LOAD_NO_LIBRARIES;
        }
        Arrays.sort(libraries);
        try {
            for (File library : libraries) {
                System.load(library.getAbsolutePath());
            }
        } catch (UnsatisfiedLinkError | SecurityException e) {
            return LOAD_FAILED;
        }
        return LOAD_SUCCESS;
    }
}
