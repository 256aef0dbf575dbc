// Stand-in for Glide's DiskCacheStrategy under its shrunk name (com.bumptech.glide.load.engine.h): a served strategy.
package com.bumptech.glide.load.engine;

public abstract class h extends DiskCacheStrategy {
}
