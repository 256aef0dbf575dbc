// Stand-in for the split-install (dynamic feature) manager, an unserved library under an anonymised
// package: no splits are shipped, so set-up only records the main package name.
package qigsaw.split.manager;

import android.content.Context;

public final class QigsawManager {

    private static final QigsawManager INSTANCE = new QigsawManager();
    private String mainPackageName;

    public static QigsawManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String mainPackageName) {
        this.mainPackageName = mainPackageName;
    }
}
