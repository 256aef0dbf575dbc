// Stand-in for Glide's GifDrawable under its shrunk name (com.bumptech.glide.load.l.f.c), named only as a type.
package com.bumptech.glide.load.l.f;

public final class c {
    private c() {
    }
}
