/*
 * Hotel tab: BaseTab behaviour with hotelTabBgIcon, hotelBgIcon and hotelBannerIcon, and title 酒店.
 */
package com.app.main.entrance.train.tab

class HotelTab(businessTag: String) : BaseTab(businessTag) {
    override val tabIconUrl: String?
        get() = ImageUrls.hotelTabBgIcon

    override val iconUrl: String?
        get() = ImageUrls.hotelBgIcon

    override val promoIconUrl: String?
        get() = ImageUrls.hotelBannerIcon

    override val title: String
        get() = "酒店"
}
