package com.app.common.notice

/**
 * A page that shows the public notice, with the channel key the notice service files it under in
 * each of the two apps.
 */
enum class NoticeChannel(val zxChannel: String, val tyChannel: String) {
    TRAIN_HOME("zx_train_home", "ty_train_home"),
    HOTEL_HOME("zx_hotel_home", "ty_hotel_home"),
    HOTEL_OVER_SEA("zx_hotel_oversea", "ty_hotel_oversea")
}
