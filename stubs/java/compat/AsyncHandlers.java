// Stand-in for androidx HandlerCompat.createAsync (API 28+).
package compat;

import android.os.Handler;
import android.os.Looper;

public final class AsyncHandlers {
    public static Handler create(Looper looper) {
        return Handler.createAsync(looper);
    }
}
