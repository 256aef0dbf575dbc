package ctrip.android.flutter.callnative

/**
 * The "BirthdayPicker" plugin of the bridge channel.
 */
class CTFlutterBirthdayPickerPlugin : CTBaseFlutterPlugin() {

    override fun getPluginName(): String {
        return "BirthdayPicker"
    }
}
