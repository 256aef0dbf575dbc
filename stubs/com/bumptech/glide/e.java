// Stand-in for GlideBuilder under its shrunk name (com.bumptech.glide.e): it carries a served GlideBuilder.
package com.bumptech.glide;

public class e {
    final GlideBuilder a = new GlideBuilder();
}
