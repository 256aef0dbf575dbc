package com.app.train.home.widget

import androidx.recyclerview.widget.StaggeredGridLayoutManager

/**
 * Layout of the train home feed: a staggered grid of spanCount columns in the given orientation.
 */
class HomeTrainLayoutManager(spanCount: Int, orientation: Int) :
    StaggeredGridLayoutManager(spanCount, orientation)
