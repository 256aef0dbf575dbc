/*
 * Registers a hook on React Native's testID assignment and starts the exposure service with the
 * application. When a view manager later sets a testID with test data, TestIdHooker finds the
 * Activity that hosts the view and registers the view, its testID and map with the exposure
 * service. init2 installs the hook, so views that get a testID before it runs are not registered.
 */
package com.app.main.entrance.home.manager

import android.app.Application
import android.app.Activity
import android.view.View
import com.facebook.react.uimanager.BaseViewManager
import com.facebook.react.uimanager.ThemedReactContext
import ctrip.android.service.exposure.ExposureViewInfo
import ctrip.android.service.exposure.ViewExposureWeapon

object ExposureManager {

    @JvmStatic
    fun init2(application: Application) {
        BaseViewManager.setTestIDHooker(TestIdHooker)

        // The service is initialised with the application and a listener whose two callbacks take
        // no action here.
        ViewExposureWeapon.INSTANCE().init(application, object : ViewExposureWeapon.ViewExposureListener {
            override fun onViewStartExposed(exposureViewInfo: ExposureViewInfo) {

            }

            override fun onViewExposed(exposureViewInfo: ExposureViewInfo) {
            }

        })
    }

    private object TestIdHooker : BaseViewManager.TestIDHooker {

        override fun onSetTestId(view: View, s: String?, data: BaseViewManager.TestData?, map: MutableMap<String, String>?) {

            // A testID that comes without test data is not registered.
            if (data == null) return

            try {
                val context = view.context

                var activity: Activity? = null

                // React Native views hold a ThemedReactContext that wraps the Activity, so the
                // Activity is read from its baseContext, while a plain view's context may be the
                // Activity itself.
                if (context is ThemedReactContext) {
                    if (context.baseContext is Activity) {
                        activity = context.baseContext as Activity
                    }
                } else if (context is Activity) {
                    activity = context
                }

                //当前只处理绑定在Activity上的view
                if (activity != null) {
                    ViewExposureWeapon.INSTANCE().addTargetView(view, activity, s, map)
                }
            }catch (e : Exception){
                // Errors are printed and swallowed, so a failed registration does not interrupt
                // testID assignment.
                e.printStackTrace()
            }
        }
    }
}
