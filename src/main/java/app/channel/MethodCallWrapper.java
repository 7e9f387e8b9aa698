/*
 * Adapts a Flutter MethodCall and its Result to the Base call interface. Arguments and the method
 * name are read straight from the call. Replies go through a ChannelResult built once in the
 * constructor.
 */
package app.channel;

import common.Base;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

public final class MethodCallWrapper extends Base {
    public final MethodCall call;

    public final ChannelResult channelResult;

    public MethodCallWrapper(MethodCall methodCall, MethodChannel.Result result) {
        super(5);
        this.call = methodCall;
        this.channelResult = new ChannelResult(result);
    }

    @Override
    public final Object getArgument(String key) {
        return this.call.argument(key);
    }

    @Override
    public final String getMethod() {
        return this.call.method;
    }

    @Override
    public final ResultSink getResultSink() {
        return this.channelResult;
    }

    @Override
    public final boolean hasTransactionId() {
        // Checks only that the key is present, so a key mapped to null still counts.
        return this.call.hasArgument("transactionId");
    }
}
