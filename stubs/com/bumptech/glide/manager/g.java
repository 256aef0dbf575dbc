// Stand-in for Glide's Lifecycle under its shrunk name (com.bumptech.glide.manager.g): the served interface.
package com.bumptech.glide.manager;

public interface g extends Lifecycle {
}
