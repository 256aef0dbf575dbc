// Stand-in for Glide's Transformation under its shrunk name (com.bumptech.glide.load.i): the served interface.
package com.bumptech.glide.load;

public interface i<T> extends Transformation<T> {
}
