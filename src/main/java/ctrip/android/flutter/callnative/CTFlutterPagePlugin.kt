package ctrip.android.flutter.callnative

/**
 * The "Page" plugin of the bridge channel.
 */
class CTFlutterPagePlugin : CTBaseFlutterPlugin() {

    override fun getPluginName(): String {
        return "Page"
    }
}
