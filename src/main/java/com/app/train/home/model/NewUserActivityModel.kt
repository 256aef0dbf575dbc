/*
 * Serializable holder for a new-user activity's url, trace key and type.
 */
package com.app.train.home.model

import java.io.Serializable

data class NewUserActivityModel(
        var url: String? = null,
        var traceKey: String? = null,
        var type: String? = null
) : Serializable
