// Stand-in for Flutter's MessageCodec: turns messages to and from their wire text.
package io.flutter.plugin.common;

public interface MessageCodec<T> {
    String encodeMessage(T message);

    T decodeMessage(String message);
}
