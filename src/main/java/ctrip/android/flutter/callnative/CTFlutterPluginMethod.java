package ctrip.android.flutter.callnative;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a plugin method that Flutter pages may call through the bridge channel. The method takes
 * (Activity, FlutterEngine, JSONObject request, MethodChannel.Result).
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface CTFlutterPluginMethod {
}
