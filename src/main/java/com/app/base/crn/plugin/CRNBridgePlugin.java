package com.app.base.crn.plugin;

public class CRNBridgePlugin {

    // TODO method crnOpenFlutterDialog(Activity,Object,WritableNativeMap,Object)  // HomeHotelQueryFragment.java:4437 crnPlugin.crnOpenFlutterDialog(activity, null, ReactNativeJson.convertJsonToMap(requestJson), null);
    // TODO method crnOpenFlutterDialog(Activity,<null>,WritableNativeMap,<null>)  // HomeHotelQueryFragment.java:4437 crnPlugin.crnOpenFlutterDialog(activity, null, ReactNativeJson.convertJsonToMap(requestJson), null);
    // TODO method crnOpenFlutterDialog(Activity,<null>,WritableNativeMap,<null>)  // HomeHotelQueryFragment.java:4437 crnPlugin.crnOpenFlutterDialog(activity, null, ReactNativeJson.convertJsonToMap(requestJson), null);
    // TODO method crnOpenFlutterDialog(Activity,<null>,WritableNativeMap,<null>)  // HomeHotelQueryFragment.java:4437 crnPlugin.crnOpenFlutterDialog(activity, null, ReactNativeJson.convertJsonToMap(requestJson), null);
    // TODO method crnOpenFlutterDialog(Activity,<null>,WritableNativeMap,<null>)  // HomeHotelQueryFragment.java:4437 crnPlugin.crnOpenFlutterDialog(activity, null, ReactNativeJson.convertJsonToMap(requestJson), null);
}
