package com.app.common.home.dialog.model

import java.io.Serializable

/**
 * One row of the home permission dialog: the permission's icon url, its name and what it is used for.
 */
class PermissionDialogModel : Serializable {
    var icon: String? = null
    var title: String? = null
    var desc: String? = null
}
