/*
 * Stands in for an existing FragmentHostCallback so that a fragment's permission request also
 * shows a tip explaining the permissions. Only the permission request goes to the wrapped origin
 * callback. Every other host call is answered straight from the activity: views, inflater, window
 * details, activity starts, dump, view model store, back dispatcher and lifecycle. The proxy does
 * no state keeping of its own, so fragments hosted through it see the activity's state directly.
 */
package com.zt.base.utils.permission.tip

import android.content.Intent
import android.content.IntentSender
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import androidx.activity.OnBackPressedDispatcher
import androidx.activity.OnBackPressedDispatcherOwner
import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentHostCallback
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import com.app.base.utils.permission.tip.PermissionTipManager
import ctrip.foundation.util.threadUtils.ThreadUtils
import java.io.FileDescriptor
import java.io.PrintWriter
import java.lang.reflect.Field

/**
 * 代理 HostCallback,插入我们需要的行为
 * 该类专门用于代理 Fragment#requestPermissions
 */
class FragmentHostProxy(
    private val activity: FragmentActivity,

    /**
     * 原始 FragmentHostCallback 引用,后续某些行为交由原始逻辑分发
     */
    private val origin: FragmentHostCallback<FragmentActivity>
) : FragmentHostCallback<FragmentActivity>(activity, Handler(), 0), ViewModelStoreOwner, OnBackPressedDispatcherOwner {
    /**
     * The tip is queued instead of shown inline, so origin starts the real request within this
     * call and the tip appears afterwards. The array is copied into a mutable list for the
     * manager.
     */
    override fun onRequestPermissionsFromFragment(fragment: Fragment, permissions: Array<out String>, requestCode: Int) {
        // 在主线程展示权限说明提示,同时交由原始逻辑发起权限请求
        ThreadUtils.post {
            PermissionTipManager.showPermissionTips(activity, permissions.toMutableList())
        }
        origin.onRequestPermissionsFromFragment(fragment, permissions, requestCode)
    }

    /**
     * Fragments under this host share the activity's ViewModelStore, so their view models live as
     * long as the activity's store.
     */
    override fun getViewModelStore(): ViewModelStore {
        return activity.viewModelStore
    }

    override fun onGetHost(): FragmentActivity {
        return activity
    }

    override fun onGetLayoutInflater(): LayoutInflater {
        // A clone is returned so that factories set on it for fragment views do not change the
        // activity's own inflater.
        return activity.layoutInflater.cloneInContext(activity)
    }

    override fun onShouldShowRequestPermissionRationale(permission: String): Boolean {
        return ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)
    }

    override fun onFindViewById(id: Int): View? {
        return activity.findViewById(id)
    }

    override fun onSupportInvalidateOptionsMenu() {
        activity.supportInvalidateOptionsMenu()
    }

    fun onAttachFragment(fragment: Fragment) {
        activity.onAttachFragment(fragment)
    }

    override fun onShouldSaveFragmentState(fragment: Fragment): Boolean {
        // Fragment state is saved only while the activity is not finishing. Once it is finishing,
        // the state is dropped.
        return !activity.isFinishing
    }

    override fun onHasView(): Boolean {
        val w = activity.window
        // A view counts as present only once the window has built its decor view. peekDecorView
        // does not create one.
        return w?.peekDecorView() != null
    }

    override fun onHasWindowAnimations(): Boolean {
        return activity.window != null
    }

    override fun onGetWindowAnimations(): Int {
        val w = activity.window
        val a = w?.attributes
        // With no window or no attributes this yields 0, meaning no window animation resource.
        return a?.windowAnimations ?: 0
    }

    override fun onStartActivityFromFragment(fragment: Fragment, intent: Intent?, requestCode: Int) {
        activity.startActivityFromFragment(fragment, intent, requestCode)
    }

    override fun onStartActivityFromFragment(
        fragment: Fragment,
        intent: Intent?,
        requestCode: Int,
        options: Bundle?
    ) {
        activity.startActivityFromFragment(fragment, intent, requestCode, options)
    }

    override fun onStartIntentSenderFromFragment(
        fragment: Fragment,
        intent: IntentSender?,
        requestCode: Int,
        fillInIntent: Intent?,
        flagsMask: Int,
        flagsValues: Int,
        extraFlags: Int,
        options: Bundle?
    ) {
        activity.startIntentSenderFromFragment(
            fragment, intent, requestCode, fillInIntent, flagsMask, flagsValues, extraFlags, options
        )
    }

    override fun onDump(prefix: String, fd: FileDescriptor?, writer: PrintWriter, args: Array<out String>?) {
        activity.dump(prefix, fd, writer, args)
    }

    override fun getOnBackPressedDispatcher(): OnBackPressedDispatcher {
        return activity.onBackPressedDispatcher
    }

    override fun getLifecycle(): Lifecycle {
        // 通过反射读取 FragmentActivity 内部的 LifecycleRegistry
        var registry: LifecycleRegistry? = null
        try {
            // The private field is looked up on FragmentActivity itself, so it must be declared
            // there and not on a superclass.
            val field: Field = FragmentActivity::class.java.getDeclaredField(
                "mFragmentLifecycleRegistry"
            )
            field.isAccessible = true
            registry = field.get(activity) as LifecycleRegistry
        } catch (e: NoSuchFieldException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        }
        // If the lookup threw, registry is still null here and this line throws
        // NullPointerException instead of returning a lifecycle.
        return registry!!
    }
}
