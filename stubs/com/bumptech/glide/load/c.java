// Stand-in for Glide's Key under its shrunk name (com.bumptech.glide.load.c): the served interface.
package com.bumptech.glide.load;

public interface c extends Key {
}
