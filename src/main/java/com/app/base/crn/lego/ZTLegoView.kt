package com.app.base.crn.lego

import com.app.base.crn.lego.model.LegoViewState

/**
 * A native block shown inside a CRN page, registered with LegoViewManagerCenter under its view id;
 * the page changes its state through the center.
 */
interface ZTLegoView {
    fun onViewStateChange(state: LegoViewState)
}
