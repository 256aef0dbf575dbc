package com.app.flight.main.home.tool

import androidx.recyclerview.widget.StaggeredGridLayoutManager

/**
 * Layout of the flight home list: full-span cards above a staggered grid.
 */
class FlightHomeLayoutManager(spanCount: Int, orientation: Int) :
    StaggeredGridLayoutManager(spanCount, orientation)
