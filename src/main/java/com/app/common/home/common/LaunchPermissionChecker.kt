package com.app.common.home.common

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.app.base.helper.ZTSharePrefs
import com.app.base.utils.DateUtil
import com.app.common.home.dialog.RequestPermissionDialog
import java.util.Calendar

/**
 * After the launch page hides, explains and then asks for the location permission (and, the first
 * time, the device permission) once a day while they are missing. It waits while a launch ad page
 * is open or another home dialog is showing.
 */
class LaunchPermissionChecker {
    private var requesting = false
    private var homeDialogShowing = false
    private var dialog: RequestPermissionDialog? = null

    /**
     * Resets the state for a new home activity.
     */
    fun init() {
        requesting = false
        homeDialogShowing = false
        dialog = null
    }

    fun setRequesting(requesting: Boolean) {
        this.requesting = requesting
    }

    /**
     * Another home dialog takes the screen, so no permission dialog is shown on top of it.
     */
    fun onShowHomeDialog() {
        homeDialogShowing = true
    }

    fun checkPermission(activity: Activity) {
        // The launch ad page is open: check again when the user is back.
        if (jumpToAdPage) {
            requesting = true
            return
        }
        if (requesting || homeDialogShowing || activity.isFinishing) return
        val today = DateUtil.formatDate(Calendar.getInstance())
        if (today == ZTSharePrefs.getInstance().getString(KEY_REQUEST_DATE)) return
        val permissions = missingPermissions(activity)
        if (permissions.isEmpty()) return
        requesting = true
        val permissionDialog = RequestPermissionDialog(activity)
        permissionDialog.setOnCliCkListener {
            dialog = null
            ActivityCompat.requestPermissions(activity, permissions, REQUEST_CODE)
        }
        dialog = permissionDialog
        permissionDialog.show()
    }

    /**
     * Back from the launch ad page: the deferred check runs now.
     */
    fun checkOnResume(activity: Activity) {
        if (jumpToAdPage) {
            jumpToAdPage = false
            requesting = false
            checkPermission(activity)
        }
    }

    /**
     * The permission dialog can only be closed with its button, so back is consumed while it shows.
     */
    fun handleBackPressed(activity: Activity): Boolean {
        return dialog?.isShowing == true
    }

    /**
     * The first dialog asks for location and device info, later ones only for location, as
     * RequestPermissionDialog lists them.
     */
    private fun missingPermissions(activity: Activity): Array<String> {
        val wanted = mutableListOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        if (ZTSharePrefs.getInstance().getInt(KEY_SHOW_COUNT, 0) == 0) {
            wanted.add(Manifest.permission.READ_PHONE_STATE)
        }
        return wanted.filter {
            ContextCompat.checkSelfPermission(activity, it) != PackageManager.PERMISSION_GRANTED
        }.toTypedArray()
    }

    companion object {
        private const val KEY_SHOW_COUNT = "is_home_page_permission_dialog_showed"
        private const val KEY_REQUEST_DATE = "request_permission"
        private const val REQUEST_CODE = 1001

        @JvmField
        val INSTANCE = LaunchPermissionChecker()

        /**
         * Set when the user opens the launch ad page.
         */
        var jumpToAdPage = false
    }
}
