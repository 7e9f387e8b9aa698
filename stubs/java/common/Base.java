// Stand-in for sqflite's BaseOperation (the call's method, arguments and result sink), merged with ActivityCompat.requestPermissions.
package common;

import android.app.Activity;

import app.channel.ResultSink;

public abstract class Base {
    public final int kind;

    public Base(int kind) {
        this.kind = kind;
    }

    public abstract Object getArgument(String key);

    public abstract String getMethod();

    public abstract ResultSink getResultSink();

    public abstract boolean hasTransactionId();

    public boolean isReplySuppressed() {
        return false;
    }

    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }
}
