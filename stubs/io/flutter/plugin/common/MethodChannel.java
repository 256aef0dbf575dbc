// Stand-in for the Flutter embedding: MethodChannel.
package io.flutter.plugin.common;

public class MethodChannel {
    public interface Result {
        void success(Object result);

        void error(String errorCode, String errorMessage, Object errorDetails);

        void notImplemented();
    }
}
