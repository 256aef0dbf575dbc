package com.app.base.dialog.manager.config

import com.app.base.dialog.manager.model.HomeDialogType

/**
 * Marks a dialog for the sorted dialog queue of a page: key names the page (e.g.
 * "MyCenterFragment"), type gives its rank.
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.CLASS)
annotation class SortDialogMsg(val key: String, val type: HomeDialogType)
