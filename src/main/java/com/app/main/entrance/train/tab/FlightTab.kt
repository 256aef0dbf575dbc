/*
 * Flight tab: BaseTab's fragment creation and bundle handling, with flight* icons and title 机票.
 */
package com.app.main.entrance.train.tab

class FlightTab(businessTag: String) : BaseTab(businessTag) {
    override val tabIconUrl: String?
        get() = ImageUrls.flightTabIcon

    override val iconUrl: String?
        get() = ImageUrls.flightIcon

    override val promoIconUrl: String?
        get() = ImageUrls.flightPromoIcon

    override val title: String
        get() = "机票"
}
