/*
 * Adapts a Flutter MethodChannel.Result to ResultSink: successes pass through unchanged, and
 * errors are always reported under one fixed code.
 */
package app.channel;

import io.flutter.plugin.common.MethodChannel;

import java.io.Serializable;
import java.util.HashMap;

public final class ChannelResult implements ResultSink {
    public final MethodChannel.Result result;

    public ChannelResult(MethodChannel.Result result) {
        this.result = result;
    }

    @Override
    public final void success(Serializable serializable) {
        this.result.success(serializable);
    }

    @Override
    public final void error(String message, HashMap details) {
        // Callers give only the message and details, so every error reaching Dart carries this
        // same code.
        this.result.error("sqlite_error", message, details);
    }
}
