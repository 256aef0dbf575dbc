/*
 * Contract HotfixManager uses to name, check, install and remove a patch.
 */
package ctrip.common.hotfix;

import java.io.IOException;

/**
 * for hot patch
 *
 */

public interface Patch {
    String getName();
    int install() throws IOException, ClassNotFoundException, InstantiationException, IllegalAccessException;
    boolean isEnabled();
    boolean uninstall();
}
