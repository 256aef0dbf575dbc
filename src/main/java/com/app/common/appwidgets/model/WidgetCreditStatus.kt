package com.app.common.appwidgets.model

/**
 * Whether the widget task's credit can be claimed: PINED once the widget is on the home screen.
 */
enum class WidgetCreditStatus {
    DEFAULT,
    PINED,
}
