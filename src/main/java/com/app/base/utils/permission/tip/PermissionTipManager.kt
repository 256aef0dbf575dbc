package com.app.base.utils.permission.tip

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.app.base.utils.permission.ZTPermission

/**
 * While the app asks for a permission, a banner at the top of the page says what it is for.
 * hookPermissionInterface watches an activity's permission requests (made through ZTPermission).
 */
object PermissionTipManager {

    private const val TIP_TAG = "zt_permission_tip"

    private val purposes = linkedMapOf(
        Manifest.permission.ACCESS_FINE_LOCATION to "位置权限：用于获取您所在城市，推荐附近的车站、机场和酒店。",
        Manifest.permission.ACCESS_COARSE_LOCATION to "位置权限：用于获取您所在城市，推荐附近的车站、机场和酒店。",
        Manifest.permission.READ_EXTERNAL_STORAGE to "存储权限：用于保存和选择图片、文件。",
        Manifest.permission.WRITE_EXTERNAL_STORAGE to "存储权限：用于保存和选择图片、文件。",
        Manifest.permission.READ_CONTACTS to "通讯录权限：用于选择联系人手机号，方便填写乘车人信息。",
        Manifest.permission.READ_CALENDAR to "日历权限：用于添加出行提醒到您的日历。",
        Manifest.permission.WRITE_CALENDAR to "日历权限：用于添加出行提醒到您的日历。",
        Manifest.permission.CAMERA to "相机权限：用于扫码和拍摄证件照片。",
        Manifest.permission.CALL_PHONE to "电话权限：用于拨打客服电话。"
    )

    fun hookPermissionInterface(activity: Activity) {
        if (activity !is FragmentActivity) return
        activity.supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentStarted(fm: FragmentManager, f: Fragment) {
                if (f is ZTPermission.RequestFragment) {
                    showPermissionTips(activity, f.getPermissions()?.toList())
                }
            }

            override fun onFragmentDestroyed(fm: FragmentManager, f: Fragment) {
                if (f is ZTPermission.RequestFragment) {
                    hidePermissionTips(activity)
                }
            }
        }, false)
    }

    /** Shows what the not yet granted permissions are for. */
    fun showPermissionTips(activity: Activity, permissions: List<String>?) {
        if (permissions.isNullOrEmpty()) return
        val texts = permissions
            .filter { ContextCompat.checkSelfPermission(activity, it) == PackageManager.PERMISSION_DENIED }
            .mapNotNull { purposes[it] }
            .distinct()
        if (texts.isEmpty()) return
        hidePermissionTips(activity)
        val density = activity.resources.displayMetrics.density
        val tip = TextView(activity).apply {
            tag = TIP_TAG
            text = texts.joinToString("\n")
            setTextColor(Color.parseColor("#333333"))
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
            setPadding((16 * density).toInt(), (12 * density).toInt(), (16 * density).toInt(), (12 * density).toInt())
            background = GradientDrawable().apply {
                setColor(Color.WHITE)
                cornerRadius = 8 * density
            }
            elevation = 4 * density
        }
        val params = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP)
        val margin = (12 * density).toInt()
        params.setMargins(margin, margin * 4, margin, 0)
        (activity.window.decorView as? FrameLayout)?.addView(tip, params)
    }

    fun hidePermissionTips(activity: Activity) {
        val decor = activity.window.decorView as? FrameLayout ?: return
        decor.findViewWithTag<View>(TIP_TAG)?.let { decor.removeView(it) }
    }
}
