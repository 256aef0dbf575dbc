package ctrip.android.flutter.callnative

/**
 * The "ABTest" plugin of the bridge channel.
 */
class CTFlutterABTestPlugin : CTBaseFlutterPlugin() {

    override fun getPluginName(): String {
        return "ABTest"
    }
}
