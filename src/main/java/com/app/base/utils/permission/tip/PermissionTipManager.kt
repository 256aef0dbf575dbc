/*
 * Shows a banner under the status bar that explains denied runtime permissions, and slides it away
 * again on request. showPermissionTips keeps the denied permissions that either need a rationale
 * or were never tipped before, according to a key-value record. It turns them into distinct tip
 * categories and adds a PermissionTipContainerView to the activity's content view. After layout it
 * stores the view's height in permiStateViewHeight, which hidePermissionTips later reuses for the
 * slide-up. Both animations are cancelled when their activity is destroyed. Separately,
 * hookPermissionInterface uses reflection on fragments attached to a FragmentActivity to wrap the
 * host and permission callbacks of PermissionInnerFragment and H5Fragment in proxies.
 */
package com.app.base.utils.permission.tip

import android.Manifest
import android.animation.Animator
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.MarginLayoutParams
import android.widget.FrameLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentHostCallback
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentManager.FragmentLifecycleCallbacks
import com.zt.base.R
import com.app.base.log.ZTUBTLogUtil
import com.app.base.simple.SimpleActivityLifecycleCallbacks
import com.zt.base.utils.permission.tip.FragmentHostProxy
import com.zt.base.utils.permission.tip.PermissionListenerProxy
import ctrip.android.basebusiness.permission.CTPermissionHelper
import ctrip.android.basebusiness.permission.CTPermissionHelper.PermissionInnerFragment
import ctrip.android.basebusiness.permission.PermissionListener
import ctrip.android.basebusiness.utils.CtripStatusBarUtil
import ctrip.android.view.h5.view.H5Fragment
import ctrip.foundation.storage.CTKVStorage
import java.lang.reflect.Field

/**
 * 请求权限时的提示效果
 */
object PermissionTipManager {

    /**
     * Maps each runtime permission to the tip category it shows. Both calendar, both location and
     * both storage permissions share one category each, so getPermissionTips collapses them into a
     * single tip. Permissions missing from this map produce no tip.
     */
    private val permissionMap = mapOf(
        Pair(Manifest.permission.CAMERA, PermissionTipInfo.PermissionType.CAMERA),
        Pair(Manifest.permission.RECORD_AUDIO, PermissionTipInfo.PermissionType.RECORD_AUDIO),
        Pair(Manifest.permission.CALL_PHONE, PermissionTipInfo.PermissionType.CALL_PHONE),
        Pair(Manifest.permission.READ_CALENDAR, PermissionTipInfo.PermissionType.CALENDAR),
        Pair(Manifest.permission.WRITE_CALENDAR, PermissionTipInfo.PermissionType.CALENDAR),
        Pair(Manifest.permission.ACCESS_COARSE_LOCATION, PermissionTipInfo.PermissionType.LOCATION),
        Pair(Manifest.permission.ACCESS_FINE_LOCATION, PermissionTipInfo.PermissionType.LOCATION),
        Pair(Manifest.permission.WRITE_EXTERNAL_STORAGE, PermissionTipInfo.PermissionType.STORAGE),
        Pair(Manifest.permission.READ_EXTERNAL_STORAGE, PermissionTipInfo.PermissionType.STORAGE),
        Pair(Manifest.permission.READ_PHONE_STATE, PermissionTipInfo.PermissionType.DEVICE_INFO)
    )

    /**
     * 动画时长
     */
    private const val ANIM_DURATION = 700L

    /**
     * 权限提示view的高度
     */
    private var permiStateViewHeight = 0f

    /**
     * Storage namespace for the tip records: each permission string is a key, and its value is "0"
     * (the default when absent) until a tip for it has been posted, then "1".
     */
    private const val PERMISSION_SP_NAME = "permission_sp"

    /**
     * 动画弹出的权限提示
     */
    fun showPermissionTips(activity: Activity, permissions: List<String>?) {
        // A null or empty list returns before any view is built or added.
        if (permissions.isNullOrEmpty()) return
        val filterList: MutableList<String> = ArrayList()
        for (permission in permissions) {
            // Granted permissions are skipped entirely; only denied ones can get a tip.
            if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_DENIED) {
                // 读取记录，"0"表示还未提示过
                val cached: String? = CTKVStorage.getInstance().getString(PERMISSION_SP_NAME, permission, "0")

                // A rationale-worthy permission is tipped regardless of the stored record;
                // otherwise only if it was never tipped. For example, a first request gives
                // rationale false and record "0", so it is tipped; after one denial the rationale
                // is true, so it is tipped again; once the system stops asking, the rationale is
                // false and the record is "1", so it is skipped.
                if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                    filterList.add(permission)
                } else if (cached.equals("0")) {
                    filterList.add(permission)
                }
            }
        }
        // Nothing qualified, so no view is added and no record is written.
        if (filterList.size == 0) return
        val permissionTipsView = getPermissionTipsView(activity, filterList)
        addToCurActivity(activity, permissionTipsView)

        // post runs after the view has been laid out, so height is the measured value the slide
        // animations need rather than 0.
        permissionTipsView.post {
            // view高度
            permiStateViewHeight = permissionTipsView.height.toFloat()
            // 动画
            startShowAnim(permissionTipsView, activity)

            // 记录
            for (permission in filterList) {
                // Marks the permission as tipped, so later calls skip it unless the system asks
                // for a rationale.
                CTKVStorage.getInstance().setString(PERMISSION_SP_NAME, permission, "1")
            }
        }
    }

    /**
     * 隐藏权限提示
     */
    fun hidePermissionTips(activity: Activity) {
        // The view is found by its container id; if none is attached, nothing happens.
        val tipsView = activity.findViewById<View>(R.id.permission_tips_container)
        if (tipsView == null) return
        // Slides up from the resting position by the height stored at the most recent show. That
        // height lives on this object, so it is shared across all activities.
        val animator = ObjectAnimator.ofFloat(tipsView, "translationY", 0f, -permiStateViewHeight).setDuration(ANIM_DURATION)
        animator.start()
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animator: Animator) {}

            // Whether the animation ends or is cancelled, the view is hidden and detached, so no
            // tips view is left behind.
            override fun onAnimationEnd(animator: Animator) {
                tipsView.visibility = View.GONE
                removeView(tipsView)
            }

            override fun onAnimationCancel(animator: Animator) {
                tipsView.visibility = View.GONE
                removeView(tipsView)
            }

            override fun onAnimationRepeat(animator: Animator) {}
        })

        // 页面关闭时结束动画
        activity.application.registerActivityLifecycleCallbacks(object : SimpleActivityLifecycleCallbacks() {
            // The callback sees every activity's destruction; it acts only for this activity and
            // unregisters itself, so it runs at most once.
            override fun onActivityDestroyed(curActivity: Activity) {
                if (activity == curActivity) {
                    activity.application.unregisterActivityLifecycleCallbacks(this)
                    if (animator.isRunning) {
                        animator.cancel()
                    }
                }
            }
        })
    }

    /**
     * 提示view加到当前activity的根layout中
     */
    private fun addToCurActivity(activity: Activity, tipsView: View) {
        // 移除之前的
        removeView(activity.findViewById(R.id.permission_tips_container))

        // The cast throws if the content view is not a ViewGroup.
        val rootContentView = activity.findViewById<View>(android.R.id.content) as ViewGroup
        if (rootContentView is FrameLayout) {
            // 权限提示view放到状态栏下面
            val params = MarginLayoutParams(MarginLayoutParams.MATCH_PARENT, MarginLayoutParams.WRAP_CONTENT)
            // The top margin equals the status bar height, so the banner sits just below the
            // status bar. Non-FrameLayout roots keep the view's existing layout params.
            params.topMargin = CtripStatusBarUtil.getStatusBarHeight(activity)
            tipsView.layoutParams = params
        }
        // Adding at the last index makes the banner draw above the other content children.
        rootContentView.addView(tipsView, rootContentView.childCount)
    }

    /**
     * 执行动画
     */
    private fun startShowAnim(tipsView: View, activity: Activity) {
        // 向下位移
        val animator = ObjectAnimator.ofFloat(tipsView, "translationY", -permiStateViewHeight, 0f).setDuration(ANIM_DURATION)
        // The view starts at -height, so becoming VISIBLE at animation start makes it appear from
        // above instead of flashing in place.
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animator: Animator) {
                tipsView.visibility = View.VISIBLE
            }

            override fun onAnimationEnd(animator: Animator) {}

            override fun onAnimationCancel(animator: Animator) {}

            override fun onAnimationRepeat(animator: Animator) {}
        })
        animator.start()
        // 页面关闭时结束动画
        activity.application.registerActivityLifecycleCallbacks(object : SimpleActivityLifecycleCallbacks() {
            // Same single-shot destroy guard as in hidePermissionTips.
            override fun onActivityDestroyed(curActivity: Activity) {
                if (activity == curActivity) {
                    activity.application.unregisterActivityLifecycleCallbacks(this)
                    if (animator.isRunning) {
                        animator.cancel()
                    }
                }
            }
        })
    }

    /**
     * 移除view
     */
    internal fun removeView(tipsView: View?) {
        // Null or detached views are ignored, so callers can pass a findViewById result directly.
        if (tipsView != null && tipsView.parent is ViewGroup) {
            (tipsView.parent as ViewGroup).removeView(tipsView)
        }
    }

    /**
     * View构树
     * @param list 权限
     */
    private fun getPermissionTipsView(activity: Activity, list: List<String>): ViewGroup {
        val permissionTips = getPermissionTips(list)
        val tipsView = PermissionTipContainerView(activity)
        // The view stays INVISIBLE until the show animation starts, although it is still laid out
        // and measured.
        tipsView.visibility = View.INVISIBLE
        tipsView.setData(permissionTips)
        // This id is how addToCurActivity and hidePermissionTips find the view again.
        tipsView.id = R.id.permission_tips_container
        return tipsView
    }

    /**
     * 转化权限提示
     */
    private fun getPermissionTips(permissions: List<String>): List<PermissionTipInfo> {
        // A LinkedHashSet drops duplicate categories and keeps first-seen order. For example,
        // [ACCESS_FINE_LOCATION, CAMERA, ACCESS_COARSE_LOCATION] gives [LOCATION, CAMERA], which
        // is two tips.
        val permissionTypeSet: MutableSet<PermissionTipInfo.PermissionType> = LinkedHashSet()
        for (permission in permissions) {
            // Unmapped permissions are dropped, so the result can be empty even when the filtered
            // list is not.
            val permissionType = permissionMap[permission]
            if (permissionType != null) {
                permissionTypeSet.add(permissionType)
            }
        }
        val toList = permissionTypeSet.toList()
        val permissionTips: MutableList<PermissionTipInfo> = ArrayList()
        for (permissionType in toList) {
            permissionTips.add(PermissionTipInfo(permissionType))
        }
        return permissionTips
    }

    /**
     * 通过反射替换权限Fragment和H5Fragment中的权限回调
     * @param activity
     */
    fun hookPermissionInterface(activity: Activity) {
        // Activities that are not FragmentActivity are left unchanged.
        if (activity is FragmentActivity) {
            val fragmentManager: FragmentManager = activity.getSupportFragmentManager()
            // The false flag limits the callback to fragments of this manager, not nested child
            // fragments.
            fragmentManager.registerFragmentLifecycleCallbacks(object : FragmentLifecycleCallbacks() {
                override fun onFragmentAttached(fm: FragmentManager, f: Fragment, context: Context) {
                    if (f is PermissionInnerFragment) {
                        try {
                            //  hook host
                            val fragmentMHostField: Field = Fragment::class.java.getDeclaredField("mHost")
                            fragmentMHostField.setAccessible(true)
                            @Suppress("UNCHECKED_CAST")
                            val mHost = fragmentMHostField.get(f) as FragmentHostCallback<FragmentActivity>
                            val host: FragmentHostProxy = FragmentHostProxy(activity as FragmentActivity, mHost)
                            fragmentMHostField.set(f, host)
                            val field: Field = PermissionInnerFragment::class.java.getDeclaredField("callback")
                            field.setAccessible(true)
                            // The callback may be null; the proxy wraps whatever value is stored.
                            val callback: CTPermissionHelper.CTPermissionCallback? = field.get(f) as CTPermissionHelper.CTPermissionCallback?
                            val proxy: CTPermissionCallbackProxy = CTPermissionCallbackProxy(callback)
                            field.set(f, proxy)
                        } catch (e: Exception) {
                            // On any reflection failure the error is logged as a dev trace and the
                            // remaining steps are skipped; replacements already made stay in
                            // place.
                            val map = hashMapOf("exception" to e.toString())
                            ZTUBTLogUtil.logDevTrace("ctrip_permission_hook_error", map)
                            e.printStackTrace()
                        }
                    }
                    // This check is independent of the one above, and its own try keeps a failure
                    // in one hook from affecting the other.
                    if (f is H5Fragment) {
                        try {
                            val field: Field = H5Fragment::class.java.getDeclaredField("permissionListener")
                            field.setAccessible(true)
                            // The stored listener may be null; the proxy wraps it as found.
                            val permissionListener: PermissionListener? = field.get(f) as PermissionListener?
                            val listenerProxy: PermissionListenerProxy = PermissionListenerProxy(permissionListener)
                            field.set(f, listenerProxy)
                        } catch (e: Exception) {
                            val map = hashMapOf("exception" to e.toString())
                            ZTUBTLogUtil.logDevTrace("ctrip_permission_hook_error", map)
                            e.printStackTrace()
                        }
                    }
                }
            }, false)
        }
    }
}
