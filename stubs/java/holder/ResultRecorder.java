// Stand-in for sqflite's batch OperationResult: records one call's success value or error.
package holder;

import java.io.Serializable;
import java.util.HashMap;

import app.channel.ResultSink;

public final class ResultRecorder implements ResultSink {
    public final int kind;
    public Object result;
    public String errorCode;
    public String errorMessage;
    public HashMap errorData;

    public ResultRecorder(int kind, boolean unused) {
        this.kind = kind;
    }

    @Override
    public void success(Serializable value) {
        result = value;
    }

    @Override
    public void error(String message, HashMap details) {
        // The error code is fixed here rather than passed in.
        errorCode = "sqlite_error";
        errorMessage = message;
        errorData = details;
    }
}
