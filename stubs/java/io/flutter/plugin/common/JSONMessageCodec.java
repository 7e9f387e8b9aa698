// Stand-in for Flutter's JSONMessageCodec: messages as JSON text.
package io.flutter.plugin.common;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public final class JSONMessageCodec implements MessageCodec<Object> {
    public static final JSONMessageCodec INSTANCE = new JSONMessageCodec();

    /**
     * A String message is written unquoted here; Flutter quotes it as JSON.
     */
    @Override
    public String encodeMessage(Object message) {
        return message == null ? null : String.valueOf(JSONObject.wrap(message));
    }

    @Override
    public Object decodeMessage(String message) {
        try {
            return message == null ? null : new JSONTokener(message).nextValue();
        } catch (JSONException e) {
            throw new IllegalArgumentException("Invalid JSON", e);
        }
    }
}
