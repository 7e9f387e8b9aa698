// Stand-in for androidx WorkManager's Worker: a unit of work run by WorkManagerCore on its executor.
package androidx.work;

import android.content.Context;
import work.WorkResult;

public abstract class Worker {
    public volatile boolean stopped;

    public Worker(Context context, WorkerParameters params) {
    }

    public abstract WorkResult doWork();

    public void onStopped() {
        stopped = true;
    }
}
