package ctrip.android.flutter.callnative

/**
 * The "Env" plugin of the bridge channel.
 */
class CTFlutterEnvPlugin : CTBaseFlutterPlugin() {

    override fun getPluginName(): String {
        return "Env"
    }
}
