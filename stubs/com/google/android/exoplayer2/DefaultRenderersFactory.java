// Stand-in for ExoPlayer 2.13 API: DefaultRenderersFactory.
package com.google.android.exoplayer2;

import android.content.Context;

public class DefaultRenderersFactory implements RenderersFactory {
    private boolean enableDecoderFallback;

    public DefaultRenderersFactory(Context context) {
    }

    public DefaultRenderersFactory setEnableDecoderFallback(boolean enableDecoderFallback) {
        this.enableDecoderFallback = enableDecoderFallback;
        return this;
    }
}
