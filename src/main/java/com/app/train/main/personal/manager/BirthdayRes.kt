package com.app.train.main.personal.manager

/**
 * 生日资源：the three files of the birthday launch view. key is both the file name in the
 * birthday directory and the download key.
 */
enum class BirthdayRes(val key: String) {
    RES_TOP_IMG("top_img.png"),
    RES_BOTTOM_IMG("bottom_img.png"),
    RES_ANIM_JSON("anim.json")
}
