/*
 * Describes a dialog to show, with a support flag, its content, a jump URL and an extra field.
 */
package trip.pay.sdk.model

import trip.pay.sdk.base.TripPayBaseModel

/**
 * 需要展示的弹窗model
 */
class TripPayShowDialogModel(supportShowDialog: String = "",content: String? = "",jumpUrl: String? = "",extend: String? = "") :
    TripPayBaseModel() {

    /**
     * supportShowDialog is the only non-nullable field; each setter here just stores the value.
     */
    var supportShowDialog: String = supportShowDialog
        set(value) {
            field = value
        }

    var content: String? = content
        set(value) {
            field = value
        }

    var jumpUrl: String? = jumpUrl
        set(value) {
            field = value
        }

    var extend: String? =extend
        set(value) {
            field = value
        }

}
