// Stand-in for Muzei's GLTextureView; there is no GL thread here, so it is a plain TextureView.
package com.google.android.apps.muzei.render;

import android.content.Context;
import android.view.TextureView;

public class GLTextureView extends TextureView {
    public GLTextureView(Context context) {
        super(context);
    }
}
