// Stand-in for Glide's Option under its shrunk name (com.bumptech.glide.load.e): it carries the served Option.
package com.bumptech.glide.load;

public final class e<T> {
    public final Option<T> a;

    e(Option<T> option) {
        a = option;
    }
}
