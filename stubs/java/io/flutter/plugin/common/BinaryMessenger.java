// Stand-in for the Flutter engine's BinaryMessenger: keeps the handler of each channel, and Dart's side sends through it.
package io.flutter.plugin.common;

import java.util.HashMap;
import java.util.Map;

public class BinaryMessenger {
    public final Map<String, Object> handlers = new HashMap<>();

    /** Delivers a method call as Dart would; a channel with no handler answers notImplemented. */
    public void send(String channel, MethodCall call, MethodChannel.Result result) {
        MethodChannel.MethodCallHandler handler = (MethodChannel.MethodCallHandler) handlers.get(channel);
        if (handler == null) {
            result.notImplemented();
        } else {
            handler.onMethodCall(call, result);
        }
    }
}
