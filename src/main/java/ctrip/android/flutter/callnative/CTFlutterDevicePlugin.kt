package ctrip.android.flutter.callnative

/**
 * The "Device" plugin of the bridge channel.
 */
class CTFlutterDevicePlugin : CTBaseFlutterPlugin() {

    override fun getPluginName(): String {
        return "Device"
    }
}
