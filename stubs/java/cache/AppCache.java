// Stand-in for the library's app-wide cache object, kept on the context it was made for.
package cache;

import android.content.Context;

import java.util.concurrent.ConcurrentHashMap;

public final class AppCache extends ConcurrentHashMap<Object, Object> {
    public final Context context;
    public final int kind;

    public AppCache(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }
}
