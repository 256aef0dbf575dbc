package com.app.base.uc;

import android.os.Bundle;

/**
 * A page that takes the extra parameters its entrance was opened with: a text form, and a bundle (which
 * pages that need none ignore).
 */
public interface InitExtParams {

    void initExt(String ext);

    default void initExtraBundle(Bundle bundle) {
    }
}
