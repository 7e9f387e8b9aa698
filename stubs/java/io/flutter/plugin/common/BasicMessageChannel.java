// Stand-in for Flutter's BasicMessageChannel: a named channel of messages in one codec.
package io.flutter.plugin.common;

public final class BasicMessageChannel<T> {
    public interface Reply<T> {
        void reply(T reply);
    }

    public final BinaryMessenger messenger;
    public final String name;
    public final MessageCodec<T> codec;

    public BasicMessageChannel(BinaryMessenger messenger, String name, MessageCodec<T> codec) {
        this.messenger = messenger;
        this.name = name;
        this.codec = codec;
    }
}
