package com.app.base.upgrade

/**
 * What started an upgrade check; it picks the kind of upgrade dialog.
 */
enum class Trigger {
    CLICK_SETTING_ABOUT_US,
    CYCLE_HOME_CHECK_ONE_DAY,
    CYCLE_HOME_CHECK_ONE_WEEK_WITH_GIFT,
    CLICK_QUERY_TRAIN_BUTTON_ONE_DAY_WITH_GIFT
}
