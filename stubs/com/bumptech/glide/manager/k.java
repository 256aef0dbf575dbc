// Stand-in for Glide's RequestManagerTreeNode under its shrunk name (com.bumptech.glide.manager.k): the served interface.
package com.bumptech.glide.manager;

public interface k extends RequestManagerTreeNode {
}
