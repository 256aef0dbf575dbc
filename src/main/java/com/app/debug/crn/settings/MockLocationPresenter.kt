/*
 * Builds a debug settings screen with three rows and reacts to toggles and taps on them: a switch
 * for simulated GPS, a row that checks whether a separate location simulator app is installed, and
 * a row that runs a one-off location fix. loadItems stores the fragment, and later handlers use it
 * for a context and call fetchData on it so the rows are rebuilt after a change. Tapping the
 * locate row asks for location permission, then starts locating and shows the geocoded address in
 * a dialog. The dialog buttons use shared, stateless listener objects.
 */
package com.app.debug.crn.settings

import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import com.app.base.helper.ZTSharePrefs
import com.app.base.location.location.ILocationPermissionHandler
import com.app.base.location.location.LocationPermissionHandlerImpl
import com.app.base.utils.LocationUtil
import com.app.debug.business.interact.CommonModel
import com.app.debug.business.interact.FragmentView
import com.app.debug.business.interact.InteractDataSource
import com.app.debug.logging.copyToClipboard
import com.app.debug.logging.showToast
import com.app.debug.pretty.ui.DebugBaseFragment
import ctrip.foundation.util.DeviceUtil
import ctrip.android.location.CTGeoAddress
import ctrip.android.location.CTLocation
import ctrip.android.location.CTLocationListener
import ctrip.android.location.CTLocationManager
import ctrip.android.location.CTLocationType
import ctrip.android.location.CTLocationUtil
import ctrip.common.MainApplication
import ctrip.foundation.FoundationContextHolder

class MockLocationPresenter : FragmentView<CommonModel> {

    /**
     * Set by loadItems and read by the handlers. While it is null, taps are ignored and list
     * reloads are skipped.
     */
    private var fragment: DebugBaseFragment<*, *>? = null

    /**
     * The rows are rebuilt on every call, so the switch state re-reads the stored flag and the
     * third row shows the currently cached city name.
     */
    override suspend fun loadItems(fragment: DebugBaseFragment<*, *>): MutableList<CommonModel> {
        this.fragment = fragment
        val list = mutableListOf<CommonModel>()

        // This preference key must match the one written in onMockSwitchChanged, or the switch
        // would not show the saved value after a reload.
        list.add(CommonModel(ITEM_ID_GPS_MOCK, "开启GPS模拟定位", "", switchStyle = true, initSwitch = ZTSharePrefs.getInstance().getBoolean("SUPPORT_MOCK_LOCATION", false)))
        list.add(CommonModel(ITEM_ID_MOCK_APP, "打开模拟定位app"))
        list.add(CommonModel("2", "点击定位", desc = "cache: ${LocationUtil.getLastCachedCityName()}"))
        return list
    }

    override fun updateValue(model: CommonModel?, value: Boolean) {
        onMockSwitchChanged(model, value)
    }


    override fun getDataSource(): InteractDataSource? {
        return super.getDataSource()
    }

    override fun select(model: CommonModel?) {
        onItemClicked(model)
    }

    /**
     * These ids route toggles and taps. The locate row uses the literal "2" in both loadItems and
     * onItemClicked, so both places must change together.
     */
    companion object {
        const val ITEM_ID_GPS_MOCK = "0"
        const val ITEM_ID_MOCK_APP = "1"
    }

    override fun attachFragment(fragment: DebugBaseFragment<*,*>, savedInstanceState: Bundle?) {
        super.attachFragment(fragment, savedInstanceState)
    }


    /**
     * Example: switching item "0" on saves true and enables system mock locations. A toggle from
     * any other row changes nothing but still reloads the list.
     */
    private fun onMockSwitchChanged(model: CommonModel?, on: Boolean) {
        if (model?.itemId == ITEM_ID_GPS_MOCK) {
            ZTSharePrefs.getInstance().commitData("SUPPORT_MOCK_LOCATION", on)
            CTLocationUtil.setSysMockEnable(on)
        }
        fragment?.fetchData()
    }

    private fun onItemClicked(model: CommonModel?) {
        // A dialog cannot be built without the attached fragment's context, so the tap is dropped.
        val context = fragment?.context ?: return
        when(model?.itemId) {
            ITEM_ID_MOCK_APP -> {
                // If the simulator app is installed, the tap does nothing more. Only when it is
                // missing does the prompt appear, and its positive button copies the setup guide
                // address.
                if (!DeviceUtil.isAppInstalled(FoundationContextHolder.context, "com.zerowidth.mock")) {
                    AlertDialog.Builder(context)
                        .setTitle("提示")
                        .setMessage("模拟定位App未安装,请按照conf文档安装后重试")
                        .setPositiveButton("复制conf地址", CopyConfUrlListener)
                        .setNegativeButton("取消", DismissListener)
                        .show()
                }
            }
            "2" -> {
                requestLocationPermission()
            }
        }
    }

    /**
     * 申请定位权限
     */
    private fun requestLocationPermission() {
        val activity = MainApplication.getCurrentActivity()
        // onHandled and onPermissionGranted both lead to locating. onCanceled only shows a "no
        // permission" toast.
        LocationPermissionHandlerImpl.getInstance().handleLocationPermission(activity, true, object : ILocationPermissionHandler.OnHandleLocationPermissionListener {
            override fun onCanceled() {
                "无权限".showToast()
            }

            override fun onHandled() {
                startMockLocating()
            }

            override fun onPermissionGranted() {
                startMockLocating()
            }
        })
    }

    /**
     * mock位置定位
     */
    private fun startMockLocating() {
        // Only the geocoded-address success callback and the failure callback are overridden. Each
        // calls super first, then shows either a result dialog or a failure toast.
        CTLocationManager.getInstance().startLocating("mock", 15000, false, object : CTLocationListener() {
            override fun onGeoAddressSuccess(address: CTGeoAddress) {
                super.onGeoAddressSuccess(address)
                showLocationResult(address)
            }

            override fun onLocationFail(failedType: CTLocation.CTLocationFailType?) {
                super.onLocationFail(failedType)
                "定位失败".showToast()
            }
        }, false, false, null, "", CTLocationType.Unsetted)
    }

    /**
     * 展示定位结果
     */
    private fun showLocationResult(address: CTGeoAddress) {

        // Builds the dialog text line by line. It starts with the coordinate's country-type label,
        // then gives the first POI's name, address and latitude/longitude, or "nearby" when there
        // are no POIs. It ends with the detailed address and the country, province, city and
        // district.
        val sb = StringBuilder()
        sb.append(address.coordinate.countryType.dis).append("\n")
        if (address.pois.isNotEmpty()) {
            sb.append("名称: ").append(address.pois[0].name).append("\n")
            sb.append("地址: ").append(address.pois[0].address).append("\n")
            sb.append("纬度,经度: ").append("${address.pois[0].latitude}  ${address.pois[0].longitude}").append("\n")
        } else {
            sb.append("附近").append("\n")
        }
        sb.append("详细地址: ").append(address.detailAddress).append("\n")
        sb.append("国省区: ").append("${address.country} ${address.province} ${address.city} ${address.district}").append("\n")

        // Confirm dismisses the dialog and reloads the list, so the cached-city description
        // refreshes. Cancel only dismisses it.
        AlertDialog.Builder(MainApplication.getCurrentActivity())
            .setTitle("提示")
            .setMessage("定位成功: $sb")
            .setPositiveButton("确定", object : DialogInterface.OnClickListener {
                override fun onClick(di: DialogInterface, which: Int) {
                    di.dismiss()
                    fragment?.fetchData()
                }
            })
            .setNegativeButton("取消", CancelClickListener)
            .show()
    }

    /**
     * These singleton listeners hold no state and are shared across dialogs. Cancel and Dismiss
     * both only close the dialog.
     */
    private object CancelClickListener : DialogInterface.OnClickListener {
        override fun onClick(di: DialogInterface, which: Int) {
            di.dismiss()
        }
    }

    private object DismissListener : DialogInterface.OnClickListener {
        override fun onClick(di: DialogInterface, which: Int) {
            di.dismiss()
        }
    }
    /**
     * Closes the dialog first, then puts the setup guide address on the clipboard.
     */
    private object CopyConfUrlListener: DialogInterface.OnClickListener {
        override fun onClick(di: DialogInterface, which: Int) {
            di.dismiss()
            val url = "http://docs.example/pages/viewpage.action?pageId=1529715365"
            url.copyToClipboard()
        }
    }
}
