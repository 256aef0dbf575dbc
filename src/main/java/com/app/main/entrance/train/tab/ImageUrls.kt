/*
 * Remote image URLs for the entrance tabs, grouped by business into promo, tab and main icons.
 * Most tabs read *TabIcon, *Icon and *PromoIcon, but HotelTab reads the Bg and Banner constants.
 * Because these are const val, Kotlin inlines them into callers, so a changed value takes effect
 * only after the callers are recompiled.
 */
package com.app.main.entrance.train.tab

object ImageUrls {
    /**
     * These three hotel* values are BaseTab's defaults, not HotelTab's.
     */
    const val hotelPromoIcon =
        "https://images.cdn.example/assets/train_bin/23-04/zxlx/img_zxlx_bt_hcp@3x.png"
    const val hotelTabIcon =
        "https://images.cdn.example/assets/train_bin/23-08/sy/img_zxlv_hc_bt@3x.png"
    const val hotelIcon =
        "https://images.cdn.example/assets/train_bin/23-08/sy/img_zxlv_hc2@3x.png"
    /**
     * Serves as HotelTab's promoIconUrl.
     */
    const val hotelBannerIcon =
        "https://images.cdn.example/assets/train_bin/23-04/zxlx/img_zxlx_bt_jd2@3x.png"
    const val hotelTabBgIcon =
        "https://images.cdn.example/assets/train_bin/23-08/sy/img_zxlv_jd_bt@3x.png"
    const val hotelBgIcon =
        "https://images.cdn.example/assets/train_bin/23-08/sy/img_zxlv_jd2@3x.png"
    const val flightPromoIcon =
        "https://images.cdn.example/assets/train_bin/23-04/zxlx/img_zxlx_bt_jp2@3x.png"
    const val flightTabIcon =
        "https://images.cdn.example/assets/train_bin/23-08/sy/img_zxlv_jp_bt@3x.png"
    const val flightIcon =
        "https://images.cdn.example/assets/train_bin/23-08/sy/img_zxlv_jp2@3x.png"
    const val carPromoIcon =
        "https://images.cdn.example/assets/train_bin/23-04/zxlx/img_zxlx_bt_qcp@3x.png"
    const val carTabIcon =
        "https://images.cdn.example/assets/train_bin/23-08/sy/img_zxlv_qc_bt@3x.png"
    const val carIcon =
        "https://images.cdn.example/assets/train_bin/23-08/sy/img_zxlv_qc2@3x.png"
}
