package ctrip.android.flutter.callnative

/**
 * The "HTTPClient" plugin of the bridge channel.
 */
class CTFlutterHTTPClientPlugin : CTBaseFlutterPlugin() {

    override fun getPluginName(): String {
        return "HTTPClient"
    }
}
