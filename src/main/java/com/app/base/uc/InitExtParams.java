package com.app.base.uc;

import android.os.Bundle;

/**
 * A page that takes the launch parameters its host passes on: the ext string of the route and the
 * extra bundle.
 */
public interface InitExtParams {

    void initExt(String ext);

    void initExtraBundle(Bundle bundle);
}
