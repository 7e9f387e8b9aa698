/*
 * Represents a method call whose method name and arguments all come from one Map, with the outcome
 * captured in a ResultRecorder instead of sent at once. The handling code writes into resultHolder
 * through getResultSink. Afterwards, putResult or putError turns that record into a one-entry map
 * and appends it to the caller's reply list. Nothing is appended when suppressReply is set.
 */
package app.channel;

import common.Base;

import holder.ResultRecorder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class MapMethodCall extends Base {
    /**
     * getResultSink hands out this recorder, so whatever the handler reports lands here for
     * putResult or putError to read later.
     */
    public final ResultRecorder resultHolder = new ResultRecorder(2, false);

    public final Map arguments;

    public final boolean suppressReply;

    public MapMethodCall(Map arguments, boolean suppressReply) {
        super(5);
        this.arguments = arguments;
        this.suppressReply = suppressReply;
    }

    /**
     * Appends {"error": {code, message, data}} built from the recorder's error fields; the casts
     * require those fields to hold a String, String and HashMap.
     */
    public final void putError(ArrayList replies) {
        if (!this.suppressReply) {
            HashMap map = new HashMap();
            HashMap errorMap = new HashMap();
            ResultRecorder recorder = this.resultHolder;
            errorMap.put("code", (String) recorder.errorCode);
            errorMap.put("message", (String) recorder.errorMessage);
            errorMap.put("data", (HashMap) recorder.errorData);
            map.put("error", errorMap);
            replies.add(map);
        }
    }

    public final void putResult(ArrayList replies) {
        if (!this.suppressReply) {
            HashMap map = new HashMap();
            map.put("result", (Serializable) this.resultHolder.result);
            replies.add(map);
        }
    }

    @Override
    public final Object getArgument(String key) {
        return this.arguments.get(key);
    }

    @Override
    public final String getMethod() {
        // The method name sits in the same map as the arguments, under the key "method".
        return (String) this.arguments.get("method");
    }

    @Override
    public final boolean isReplySuppressed() {
        return this.suppressReply;
    }

    @Override
    public final ResultSink getResultSink() {
        return this.resultHolder;
    }

    @Override
    public final boolean hasTransactionId() {
        return this.arguments.containsKey("transactionId");
    }
}
