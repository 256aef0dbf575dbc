/*
 * Shared string constants: the platform and API version tags, a network log tag, Intent extra
 * keys, view-data keys and the key used in the callback registry.
 */
package trip.pay.sdk.constants

class Constants2 {

    companion object {
        const val PLATFORM = "android"
        const val API_VERSION = "2.0"

        const val NETWORK_LOG_TAG = "trippay_network"
    }


    // Intent 相关常量
    class ExtraKeys {
        companion object {
            const val FRAGMENT_CLASS_NAME = "Fragment_Class_Name"
            const val SENDER_RESULT_MODEL = "sender_result_model"
            const val WITHOUT_ANIMATION = "without_animation"
            const val IS_KEYBACKABLE = "is_keybackable"
            const val VIEW_DATA = "View_Data"
            const val EXTRA_DATA = "Extra_Data"
            const val CALLBACK_NAME = "Callback_Name"
        }
    }

    class ViewKeys {
        companion object {
            /**
             * ViewKeys holds the same three string values as ExtraKeys, so a value written under
             * either name lands under the same Bundle key.
             */
            const val VIEW_DATA = "View_Data"
            const val EXTRA_DATA = "Extra_Data"
            const val CALLBACK_NAME = "Callback_Name"
        }
    }

    // 回调相关常量
    class CallbackKeys {
        companion object {
            /**
             * ThreeDSHandler.launch uses this key to register the caller's callback in
             * CallbackRegistry.
             */
            const val TREEDS_CALLBACK = "treedsCallback"
        }
    }
}
