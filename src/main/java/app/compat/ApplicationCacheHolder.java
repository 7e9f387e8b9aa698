/*
 * Keeps one lazily built AppCache for the whole process and hands the same object to every caller
 * of getCache, creating it on the first call.
 */
package app.compat;

import cache.AppCache;

import android.content.Context;

public final class ApplicationCacheHolder {
    public AppCache cacheObject;

    public ApplicationCacheHolder() {
        this.cacheObject = null;
    }

    public static AppCache getCache(Context context) {
        ApplicationCacheHolder obj = ApplicationCacheHolder.INSTANCE;

        // Locking the shared instance ensures that concurrent first calls create only one cache.
        synchronized (obj) {
            if (obj.cacheObject == null) {
                // The application context is preferred so the cache does not hold on to an
                // activity or service; the given context is the fallback when it is null.
                Context appContext = (context.getApplicationContext() != null ? context.getApplicationContext() : context);
                obj.cacheObject = new AppCache(appContext, 1);
            }

            return obj.cacheObject;
        }
    }

    public static final ApplicationCacheHolder INSTANCE = new ApplicationCacheHolder();

}
