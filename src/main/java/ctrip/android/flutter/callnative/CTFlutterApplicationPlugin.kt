package ctrip.android.flutter.callnative

/**
 * The "Application" plugin of the bridge channel.
 */
class CTFlutterApplicationPlugin : CTBaseFlutterPlugin() {

    override fun getPluginName(): String {
        return "Application"
    }
}
